package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

/**
 * A hardware row opens the system's battery usage screen.
 */
class BatteryLevelClickListener implements View.OnClickListener {

	final BatteryLevelAdapter adapter;

	BatteryLevelClickListener(BatteryLevelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		v.getContext().startActivity(intent);
	}
}
