/*
 * Loads the app's battery bean from the priority and count of the activity's battery entry and
 * stores it on the activity. It then sends message 0 so DetailUpdateHandler applies the bean.
 * Nothing happens when no entry is set.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

class DetailLoadRunnable implements Runnable{
	
	final MyBatteryPowerAppDetailActivity activity;

	DetailLoadRunnable(MyBatteryPowerAppDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.batteryData != null){
			activity.appBean = activity.batteryUtil.getAppBatteryBean(activity.context, activity.batteryData.getPriority(), activity.batteryData.getCount());
			activity.handler.sendEmptyMessage(0);
		}
	}
}
