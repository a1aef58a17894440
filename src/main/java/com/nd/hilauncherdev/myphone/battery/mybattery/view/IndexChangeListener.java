package com.nd.hilauncherdev.myphone.battery.mybattery.view;

/**
 * Told by MyBatteryFrameView which page is shown after each tab change.
 */
public interface IndexChangeListener {
	void onIndexChanged(int index);
}
