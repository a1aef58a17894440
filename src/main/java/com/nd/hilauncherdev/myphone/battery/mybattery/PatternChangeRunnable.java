/*
 * Passes a pattern-change intent to the activity's manage and protect layouts, but only when both
 * exist. Unlike the battery runnables, it never changes the pager page.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;

class PatternChangeRunnable implements Runnable {
	
	final MyBatteryReceiver receiver;
	final Intent intent;
	
	PatternChangeRunnable(MyBatteryReceiver receiver, Intent intent) {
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
	}

}
