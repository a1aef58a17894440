/*
 * Clears the name field of the time-switch editor when clicked.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	ClearTextClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.nameView.setText("");
	}
}
