package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The patterns changed, so the pattern list is loaded again (refreshStatus loads the patterns).
 */
class SdDataChangeRunnable implements Runnable {

	final MyBatteryReceiver receiver;

	SdDataChangeRunnable(MyBatteryReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.refreshStatus();
	}
}
