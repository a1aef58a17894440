package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class SettingGoBackListener implements View.OnClickListener {

	final BatterySettingActivity activity;

	SettingGoBackListener(BatterySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
