/*
 * Shows the battery pattern activity's confirmation dialog on click.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class PatternClickListener implements View.OnClickListener{

	final BatteryPatternActivity activity;
	
	PatternClickListener(BatteryPatternActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showConfirmDialog();
	}
}
