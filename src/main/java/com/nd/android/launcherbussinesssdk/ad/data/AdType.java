/*
 * Holds ad type codes and tells whether a code counts as a third-party type.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

public class AdType {
	public static final int TYPE_1000 = 1000;//功能类型
	public static final int TYPE_1001 = 1001;//soldier类型
	public static final int TYPE_2000 = 2000;//facebook类型
	public static final int TYPE_3000 = 3000;//admob类型
	
	
	/**
	 * 是否是第三方类型
	 */
	public static boolean isThirdPartyType( int type ){
		// Only 2000 and 3000 count; 1000, 1001 or any other value gives false.
		if( type == TYPE_3000 || type== TYPE_2000 ){
			return true;
		}
		return false;
	}
}
