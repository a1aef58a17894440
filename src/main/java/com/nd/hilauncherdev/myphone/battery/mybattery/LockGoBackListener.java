package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class LockGoBackListener implements View.OnClickListener {

	final CleanLockActivity activity;

	LockGoBackListener(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
