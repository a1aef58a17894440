package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.TextView;

/**
 * Name and value views of one detail row.
 */
class DetailInfoViewHolder {
	final MyBatteryPowerAppDetailActivity activity;
	TextView titleView;
	TextView valueView;

	DetailInfoViewHolder(MyBatteryPowerAppDetailActivity activity) {
		this.activity = activity;
	}
}
