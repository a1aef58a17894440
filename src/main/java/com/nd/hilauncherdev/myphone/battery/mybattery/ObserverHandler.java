package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;

/**
 * The settings observers post here when brightness, its mode, the screen timeout or mobile data
 * change; every message reloads the battery data.
 */
class ObserverHandler extends Handler {

	private final MyBatteryActivity activity;

	ObserverHandler(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.reloadData();
	}
}
