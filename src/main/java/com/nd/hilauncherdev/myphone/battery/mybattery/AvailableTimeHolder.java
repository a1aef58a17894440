package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.TextView;

/**
 * Label and value views of one available-time row.
 */
class AvailableTimeHolder {
	final AvailableTimeAdapter adapter;
	TextView label;
	TextView value;

	AvailableTimeHolder(AvailableTimeAdapter adapter) {
		this.adapter = adapter;
	}
}
