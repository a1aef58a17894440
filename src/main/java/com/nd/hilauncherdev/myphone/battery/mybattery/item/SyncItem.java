package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 自动同步按钮
 */
public class SyncItem extends AbstractBatteryItem {

	private Context context;
	public static boolean hasReclaimed = false;

	public SyncItem(Context context) {
		this.context = context;
	}

	@Override
	public long reclaim() {
		// This only turns auto-sync off, and the saved amount is always 0.
		DeviceToggles.setMasterSync(context, false);
		hasReclaimed = true;
		return 0;
	}

	@Override
	public boolean isRecommended() {
		return !DeviceToggles.isMasterSyncEnabled();
	}
}
