/*
 * Applies a battery-change intent to the MyBatteryActivity screens. The manage and protect layouts
 * receive the intent, and the pager changes page when the activity's paused flag differs from its
 * last seen value, which is kept in visible.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;

class BatteryChangedRunnable implements Runnable {
	
	final MyBatteryReceiver receiver;
	final Intent intent;
	
	BatteryChangedRunnable(MyBatteryReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (receiver.activity.manageLayout != null
				&& receiver.activity.portectLayout != null) {
			receiver.activity.manageLayout.updateState(intent);
			receiver.activity.portectLayout.updateState(intent);
		}
		// Page 1 is shown when paused is true and page 0 otherwise; visible is then set to paused,
		// so the page switches only once per change.
		if (receiver.activity.frameView != null
				&& receiver.activity.visible != receiver.activity.paused) {
			receiver.activity.frameView.setCurentViewIndex(receiver.activity.paused ? 1
					: 0);
		}
		receiver.activity.visible = receiver.activity.paused;
	}

}
