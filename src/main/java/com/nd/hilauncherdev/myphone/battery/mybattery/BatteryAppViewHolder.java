package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.PercentBarView;

/**
 * Views of one app row in the power ranking.
 */
class BatteryAppViewHolder {
	final BatteryAppListAdapter adapter;
	ImageView icon;
	TextView title;
	TextView description;
	TextView status;
	PercentBarView progressBar;
	View clickArea;

	BatteryAppViewHolder(BatteryAppListAdapter adapter) {
		this.adapter = adapter;
	}
}
