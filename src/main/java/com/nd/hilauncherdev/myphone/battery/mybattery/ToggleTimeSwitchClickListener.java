/*
 * Toggles a time switch from its list row. A closed switch is scheduled and an open one cancelled;
 * then the opposite open state is saved under the switch's id and the data-change broadcast is
 * sent.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

class ToggleTimeSwitchClickListener implements View.OnClickListener{

	final TimeSwitchAdapter adapter;
	final TimeSwitch timeSwitch;
	
	ToggleTimeSwitchClickListener(TimeSwitchAdapter adapter,TimeSwitch timeSwitch){
		this.adapter = adapter;
		this.timeSwitch = timeSwitch;
	}
	
	@Override
	public void onClick(View v) {
		
		if(!timeSwitch.isOpen){
			TimeSwitchScheduler.scheduleTimeSwitch(adapter.context, timeSwitch,true);
		}else{
			TimeSwitchScheduler.cancelTimeSwitch(adapter.context, timeSwitch);
		}
		// The saved state is the negation of the in-memory flag, which this method never changes,
		// and the adapter is not redrawn from here.
		PatternManager.getInstance(adapter.context).setTimeSwitchOpen(!timeSwitch.isOpen, timeSwitch.timeId);
		PatternManager.getInstance(adapter.context).sendBroadcast("com.mybattery.TIME_SWITCH_DATA_CHANGE");
	}
}
