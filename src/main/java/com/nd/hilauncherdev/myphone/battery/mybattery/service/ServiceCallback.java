package com.nd.hilauncherdev.myphone.battery.mybattery.service;

/**
 * Told once BatteryServiceConnection is bound and has read the service's state.
 */
public interface ServiceCallback {
	void onServiceReady();
}
