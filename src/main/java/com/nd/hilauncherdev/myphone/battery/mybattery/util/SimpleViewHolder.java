/*
 * Caches the simple list row's title and icon views so that recycled rows skip lookups.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleViewHolder {
	final SimpleListAdapter adapter;
	public TextView title;
	public ImageView icon;

	SimpleViewHolder(SimpleListAdapter patternlistadapter) {
		this.adapter = patternlistadapter;
	}
}
