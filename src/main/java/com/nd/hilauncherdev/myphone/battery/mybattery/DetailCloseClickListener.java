package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {

	final MyBatteryPowerAppDetailActivity activity;

	DetailCloseClickListener(MyBatteryPowerAppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
