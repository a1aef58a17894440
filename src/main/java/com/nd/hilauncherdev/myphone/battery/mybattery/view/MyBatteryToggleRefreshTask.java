/*
 * Task queued by the toggle receiver; it keeps the receiver reference, and its run body is empty.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

class MyBatteryToggleRefreshTask implements Runnable {

	final MyBatteryToggleReceiver toggleReceiver;
	MyBatteryToggleRefreshTask(MyBatteryToggleReceiver paramMyBatteryToggleReceiver) {
		this.toggleReceiver = paramMyBatteryToggleReceiver;
	}

	@Override
	public void run() {
	}
}
