package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class SaveFooterListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	SaveFooterListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}
}
