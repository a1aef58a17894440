package com.nd.hilauncherdev.weather.provider.api;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统定位设置
 */
public class LocationSettings {

	/**
	 * GPS或网络定位任一开启时返回true
	 */
	public static boolean isEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return false;
		}
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
