/*
 * Routes the MyBatteryActivity's broadcasts by action to a Runnable posted on delayHandler, so
 * screen updates run through that handler rather than inside onReceive. Both battery-related
 * actions first refresh activity.paused from BatteryService.isTrickleEnabled. The posted runnables
 * then use that value to pick the pager page.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/** 广播接收器 */
class MyBatteryReceiver extends BroadcastReceiver {
	
	final MyBatteryActivity activity;
	
	MyBatteryReceiver(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions are matched in this order, and any action that matches none of them is ignored.
		if (intent.getAction().equals("com.mybattery.SD_DATA_CHANGE")) {
			activity.delayHandler.post(new SdDataChangeRunnable(this));
		} else if (intent.getAction().equals("com.mybattery.TIME_SWITCH_DATA_CHANGE")) {
			activity.delayHandler.post(new TimeSwitchChangeRunnable(this));
		} else if (intent.getAction().equals("Filter_Battery_Change")) {
			activity.paused = BatteryService.isTrickleEnabled(context);
			activity.delayHandler.post(new RefreshRunnable(this));
		} else if (intent.getAction().equals("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast")) {
			activity.delayHandler.post(new PatternChangeRunnable(this, intent));
		} else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			activity.paused = BatteryService.isTrickleEnabled(context);
			activity.delayHandler.post(new BatteryChangedRunnable(this, intent));
		}
	}

}
