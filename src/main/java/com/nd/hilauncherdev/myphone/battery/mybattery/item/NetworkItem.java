/*
 * Battery-saving item that switches mobile data off on reclaim and counts as recommended while
 * mobile data is already off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 网络(3g)
 */
public class NetworkItem extends AbstractBatteryItem {

	public static final String NET_TYPE = "net";
	private Context context;
	/**
	 * Static flag shared by all instances; reclaim sets it and nothing in this class resets it.
	 */
	public static boolean hasReclaimed = false;

	public NetworkItem(Context context) {
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296935);
	}

	@Override
	public long reclaim() {
		DeviceToggles.switchMobileData(context, false);
		hasReclaimed = true;
		// Always returns 0, whether or not mobile data was on before the call.
		return 0;
	}

	@Override
	public boolean isRecommended() {
		return !SystemToggler.isMobileDataEnabled(context);
	}

}
