/*
 * Opens the mode picker bound to the end mode view of the time-switch editor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	EndTimeClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickMode(activity.endModeView);
	}
}
