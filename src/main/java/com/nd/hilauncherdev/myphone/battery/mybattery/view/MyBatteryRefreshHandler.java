/*
 * Ends a refresh on the handler's thread: message 0 makes the refresh icon unclickable and clears
 * its rotation, and other codes are ignored.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.os.Handler;
import android.os.Message;

class MyBatteryRefreshHandler extends Handler {

	final MyBatteryManageLayout layout;

	MyBatteryRefreshHandler(MyBatteryManageLayout paramMyBatteryManageLayout) {
		this.layout = paramMyBatteryManageLayout;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 0:
			layout.refreshIcon.setClickable(false);
			layout.refreshIcon.clearAnimation();
		}
	}
}
