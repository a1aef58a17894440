/*
 * Opens the time picker on the start time view of the time-switch editor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class RepeatClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	RepeatClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickTime(activity.startTimeView);
	}
}
