package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class LockGoBackListener2 implements View.OnClickListener {

	final BatterySettingLockActivity activity;

	LockGoBackListener2(BatterySettingLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
