package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row in the lock list, kept as the row's tag.
 */
class AppViewHolder {
	final AppListAdapter adapter;
	ImageView iconView;
	TextView labelView;
	CheckBox checkBox;

	AppViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
