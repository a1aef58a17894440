/*
 * Loads the pattern list from PatternManager into activity.usageItems, then sends message 3 to
 * delayHandler so the activity can pick up the new list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/** 加载模式列表 */
class LoadTimeSwitchRunnable implements Runnable {
	
	final MyBatteryActivity activity;
	
	LoadTimeSwitchRunnable(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.usageItems = PatternManager.getInstance(activity.appContext).getPatterns();
		activity.delayHandler.sendEmptyMessage(3);
	}

}
