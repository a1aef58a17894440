package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one row in the time switch list.
 */
class TimeSwitchViewHolder {
	final TimeSwitchAdapter adapter;
	TextView timeRange;
	TextView repeatText;
	TextView nameText;
	CheckBox openIcon;
	View editArea;
	View toggleArea;

	TimeSwitchViewHolder(TimeSwitchAdapter adapter) {
		this.adapter = adapter;
	}
}
