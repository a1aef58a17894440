/*
 * Loads the time-switch list from PatternManager into activity.statusItems, then sends message 4
 * to delayHandler so the activity can pick up the new list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

class LoadDataRunnable implements Runnable {
	
	final MyBatteryActivity activity;

	LoadDataRunnable(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//此处加载自动调节列表
		activity.statusItems = PatternManager.getInstance(activity.appContext).getTimeSwitches();
		activity.delayHandler.sendEmptyMessage(4);
	}

}
