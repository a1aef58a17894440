/*
 * Opens TimeSwitchActivity for the row's time switch, passing the switch as the time_switch extra.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

class EditTimeSwitchClickListener implements View.OnClickListener{

	final TimeSwitchAdapter adapter;
	final TimeSwitch timeSwitch;
	
	EditTimeSwitchClickListener(TimeSwitchAdapter adapter,TimeSwitch timeSwitch){
		this.adapter = adapter;
		this.timeSwitch = timeSwitch;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent =new Intent();
		intent.setClass(adapter.context, TimeSwitchActivity.class);
		// The NEW_TASK flag lets startActivity run from the adapter's context even when that
		// context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("time_switch", timeSwitch);
		adapter.context.startActivity(intent);
	}
}
