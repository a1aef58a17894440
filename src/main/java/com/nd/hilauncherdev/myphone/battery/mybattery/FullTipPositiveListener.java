package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;
import android.content.Intent;

class FullTipPositiveListener implements DialogInterface.OnClickListener {

	final MyBatteryFullTipActivity activity;

	FullTipPositiveListener(MyBatteryFullTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Opens the battery settings, where the full-battery reminder is switched.
		activity.startActivity(new Intent(activity, BatterySettingActivity.class));
		activity.finish();
	}
}
