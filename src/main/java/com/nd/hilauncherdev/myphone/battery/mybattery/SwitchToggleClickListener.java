/*
 * Flips the editor's isOpen flag and swaps the switch icon to the matching open or closed image.
 * Only the in-memory flag changes here.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class SwitchToggleClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	SwitchToggleClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.isOpen){
			activity.isOpen = false;
			activity.icon.setImageResource(R.drawable.my_battery_switch_yellow_close);
		}else{
			activity.isOpen = true;
			activity.icon.setImageResource(R.drawable.my_battery_switch_yellow_open);
		}
	}
}
