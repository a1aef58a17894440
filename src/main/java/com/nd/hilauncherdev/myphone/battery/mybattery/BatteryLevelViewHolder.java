package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.PercentBarView;

/**
 * Views of one hardware row in the power ranking.
 */
class BatteryLevelViewHolder {
	final BatteryLevelAdapter adapter;
	ImageView icon;
	TextView title;
	TextView summary;
	PercentBarView progressBar;
	View clickArea;

	BatteryLevelViewHolder(BatteryLevelAdapter adapter) {
		this.adapter = adapter;
	}
}
