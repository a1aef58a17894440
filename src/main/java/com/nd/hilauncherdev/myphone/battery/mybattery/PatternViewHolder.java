package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Views of one row in the pattern list.
 */
class PatternViewHolder {
	final PatternListAdapter adapter;
	TextView header;
	View rowView;
	ImageView icon;
	ImageView badge;
	TextView name;
	TextView extra;
	RadioButton radio;
	View deleteView;

	PatternViewHolder(PatternListAdapter adapter) {
		this.adapter = adapter;
	}
}
