package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

class BatteryTipConfirmListener implements DialogInterface.OnClickListener {

	final MyBatteryActivity activity;

	BatteryTipConfirmListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tip is only read; it shows again on the next start.
		dialog.dismiss();
	}
}
