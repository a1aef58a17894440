/*
 * Finishes the battery detail activity when its close view is clicked.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	
	final MyBatterydetailActivity activity;
	
	CloseClickListener(MyBatterydetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
