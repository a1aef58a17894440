package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The time switches changed, so their list is loaded again (refreshUsage loads the switches).
 */
class TimeSwitchChangeRunnable implements Runnable {

	final MyBatteryReceiver receiver;

	TimeSwitchChangeRunnable(MyBatteryReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.refreshUsage();
	}
}
