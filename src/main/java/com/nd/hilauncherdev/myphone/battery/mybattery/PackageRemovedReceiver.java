package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the detail screen when the app it shows is uninstalled.
 */
class PackageRemovedReceiver extends BroadcastReceiver {

	final MyBatteryPowerAppDetailActivity activity;

	PackageRemovedReceiver(MyBatteryPowerAppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.batteryData == null || intent.getData() == null)
			return;
		if (activity.batteryData.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
			activity.finish();
		}
	}
}
