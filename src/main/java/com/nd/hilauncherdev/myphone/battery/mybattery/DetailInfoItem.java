package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * One row of the app detail list: a label and its formatted value.
 */
class DetailInfoItem {
	final MyBatteryPowerAppDetailActivity activity;
	String title;
	String value;

	DetailInfoItem(MyBatteryPowerAppDetailActivity activity) {
		this.activity = activity;
	}
}
