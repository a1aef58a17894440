/*
 * Opens the mode picker bound to the start mode view of the time-switch editor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	StartTimeClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickMode(activity.startModeView);
	}

}
