package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import java.util.List;

/**
 * Sets the alarms of every open switch again, without the confirmation dialog.
 */
final class TimeSwitchRescheduleTask implements Runnable {
	final List<TimeSwitch> timeSwitches;
	final Context context;

	TimeSwitchRescheduleTask(List<TimeSwitch> timeSwitches, Context context) {
		this.timeSwitches = timeSwitches;
		this.context = context;
	}

	public void run() {
		for (TimeSwitch timeSwitch : timeSwitches) {
			TimeSwitchScheduler.scheduleTimeSwitch(context, timeSwitch, false);
		}
	}
}
