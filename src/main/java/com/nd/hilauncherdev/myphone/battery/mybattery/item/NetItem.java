package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 移动网络按钮
 */
public class NetItem extends AbstractBatteryItem {

	public static final String NET_TYPE = "net";
	private Context context;
	public static boolean hasReclaimed = false;

	public NetItem(Context context) {
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296935);
	}

	@Override
	public long reclaim() {
		// This only turns mobile data off, and the saved amount is always 0.
		DeviceToggles.switchMobileData(context, false);
		hasReclaimed = true;
		return 0;
	}

	@Override
	public boolean isRecommended() {
		// The item counts as recommended when mobile data is already off.
		return !SystemToggler.isMobileDataEnabled(context);
	}
}
