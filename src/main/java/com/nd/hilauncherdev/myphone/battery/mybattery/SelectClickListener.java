/*
 * Opens the time picker on the end time view of the time-switch editor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class SelectClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	SelectClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickTime(activity.endTimeView);
	}
}
