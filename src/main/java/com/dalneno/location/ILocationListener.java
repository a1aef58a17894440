package com.dalneno.location;

/**
 * 定位回调
 */
public interface ILocationListener {
	/**
	 * 地理信息定位回调
	 * 
	 * @param locInfo
	 *            地理信息，定位失败时为 null
	 */
	void onLocationChanged(LocationSDKManager.LocInfo locInfo);

	/**
	 * 国家码变化回调
	 * 
	 * @param oldCountryCode
	 *            变化之前的国家码
	 * @param newCountryCode
	 *            变化之后的国家码
	 */
	void onCountryChanged(String oldCountryCode, String newCountryCode);
}
