package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class HeaderBackListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	HeaderBackListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
