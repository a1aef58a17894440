package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class ToggleOpenListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	ToggleOpenListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickRepeat();
	}
}
