package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

class OverlapConfirmListener implements DialogInterface.OnClickListener {

	final TimeSwitchActivity activity;

	OverlapConfirmListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The overlap was shown and accepted, so the switch is stored as it is.
		activity.saveTimeSwitch();
	}
}
