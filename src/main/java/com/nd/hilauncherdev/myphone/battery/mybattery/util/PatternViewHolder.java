/*
 * Caches a row's title and icon views so that recycled rows skip repeated view lookups.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.widget.ImageView;
import android.widget.TextView;

class PatternViewHolder {
	final PatternListAdapter adapter;
	public TextView title;
	public ImageView icon;

	PatternViewHolder(PatternListAdapter patternlistadapter) {
		this.adapter = patternlistadapter;
	}
}
