package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class TimeAvailableGoBackListener implements View.OnClickListener {

	final MyBatteryAvailableTimeActivity activity;

	TimeAvailableGoBackListener(MyBatteryAvailableTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
