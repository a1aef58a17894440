/*
 * Writes the picked hour and minute, formatted by TimeFormatter, into the text view given at
 * construction.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.timepicker.TimeFormatter;
import com.nd.hilauncherdev.kitset.util.timepicker.TimePickCallback;

class TimePickedListener implements TimePickCallback{
	
	final TimeSwitchActivity activity;
	final TextView view;
	
	TimePickedListener(TimeSwitchActivity activity,TextView view){
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onTimePicked(int hour, int minute) {
		view.setText(TimeFormatter.format(hour, minute));
	}
}
