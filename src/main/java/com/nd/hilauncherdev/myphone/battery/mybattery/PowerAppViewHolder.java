package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row in the app selection list.
 */
class PowerAppViewHolder {
	final PowerAppAdapter adapter;
	ImageView icon;
	TextView title;
	TextView size;
	CheckBox checkBox;

	PowerAppViewHolder(PowerAppAdapter adapter) {
		this.adapter = adapter;
	}
}
