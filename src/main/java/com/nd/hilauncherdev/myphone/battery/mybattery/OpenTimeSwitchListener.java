/*
 * Opens TimeSwitchActivity with no extras, which that activity treats as adding a new time switch
 * rather than editing an existing one.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

/** 打开添加自动调节界面 */
class OpenTimeSwitchListener implements View.OnClickListener {
	
	final MyBatteryActivity activity;

	OpenTimeSwitchListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.appContext, TimeSwitchActivity.class);
		activity.appContext.startActivity(intent);
	}

}
