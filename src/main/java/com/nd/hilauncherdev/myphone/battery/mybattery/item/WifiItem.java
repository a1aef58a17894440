/*
 * Battery-saving item that switches Wi-Fi off on reclaim and counts as recommended while
 * DeviceToggles reports Wi-Fi disabled.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * WIFI按钮
 */
public class WifiItem extends AbstractBatteryItem {

	public static final String WIFI_TYPE = "wifi";
	private Context context;
	/**
	 * Static, so it is shared by all WifiItem instances; reclaim sets it to true and nothing in
	 * this class clears it.
	 */
	public static boolean hasReclaimed = false;

	public WifiItem(Context context) {
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296936);
	}

	@Override
	public long reclaim() {
		long speed = 0;
		DeviceToggles.switchWifi(context, false);
		hasReclaimed = true;
		// Always returns 0, whether or not Wi-Fi was on before the call.
		return speed;
	}

	@Override
	public boolean isRecommended() {

		return !DeviceToggles.isWifiEnabled3(context);
	}

}
