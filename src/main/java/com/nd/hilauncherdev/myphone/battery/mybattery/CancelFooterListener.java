package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class CancelFooterListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	CancelFooterListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
