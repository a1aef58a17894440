package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class LockSecondClickListener implements View.OnClickListener {

	final CleanLockActivity activity;

	LockSecondClickListener(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The second bottom button cancels: nothing is saved.
		activity.finish();
	}
}
