package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class GoBackListener implements View.OnClickListener {

	final BatterySettingLowHitActivity activity;

	GoBackListener(BatterySettingLowHitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
