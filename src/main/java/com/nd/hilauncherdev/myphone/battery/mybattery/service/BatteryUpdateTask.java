package com.nd.hilauncherdev.myphone.battery.mybattery.service;

/**
 * Reads the per-app usage into the app battery table, off the main thread. The service starts it
 * when created and again after the screen goes off, at most every ten minutes.
 */
class BatteryUpdateTask implements Runnable {

	final BatteryService service;

	BatteryUpdateTask(BatteryService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.batteryUtil.collectProcessStats();
	}
}
