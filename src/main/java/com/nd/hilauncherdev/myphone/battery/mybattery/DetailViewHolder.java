package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;

/**
 * Views of one setting row of a pattern, with the detail it shows.
 */
class DetailViewHolder {
	final BatteryPatternActivity activity;
	ImageView icon;
	TextView subtitle;
	SeekBar seekBar;
	TextView valueText;
	ImageView toggle;
	PatternDetail detail;

	DetailViewHolder(BatteryPatternActivity activity) {
		this.activity = activity;
	}
}
