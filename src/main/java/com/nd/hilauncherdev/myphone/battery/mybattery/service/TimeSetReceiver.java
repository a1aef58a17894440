/*
 * On each minute tick or clock change that BatteryService registers it for, asks the TaskScheduler
 * singleton to run all its tasks, dropping any exception.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.schedule.TaskScheduler;

class TimeSetReceiver extends BroadcastReceiver {

	final BatteryService service;

	TimeSetReceiver(BatteryService batteryservice) {
		service = batteryservice;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			TaskScheduler.getInstance().runAll(context);
		} catch (Exception e) {
		}
	}
}
