package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

class FullTipNegativeListener implements DialogInterface.OnClickListener {

	final MyBatteryFullTipActivity activity;

	FullTipNegativeListener(MyBatteryFullTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
