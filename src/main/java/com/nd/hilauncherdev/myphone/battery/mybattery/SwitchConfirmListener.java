/*
 * Confirm handler that finishes deleting a pattern together with its timed switches. It deletes
 * the pattern and its switch records, cancels the schedule of each enabled switch handed over by
 * SaveSwitchesListener, broadcasts both data changes and closes the activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

import java.util.List;

class SwitchConfirmListener implements DialogInterface.OnClickListener {

	SwitchConfirmListener(
			SaveSwitchesListener saveSwitchesListener, List<TimeSwitch> enabledOnes) {
		parent = saveSwitchesListener;
		switches = enabledOnes;
	}

	final SaveSwitchesListener parent;

	final List<TimeSwitch> switches;

	public void onClick(DialogInterface dialog, int which) {
		PatternManager.getInstance(parent.activity.context)
				.deletePatternById(parent.activity.pattern.id);
		PatternManager.getInstance(parent.activity.context)
				.deleteTimeSwitchesByMode(parent.activity.pattern.id);
		// Only the switches collected as enabled are cancelled; disabled ones lose their records
		// above without a cancel call.
		for (TimeSwitch ts : switches) {
			TimeSwitchScheduler.cancelTimeSwitch(
					parent.activity.context, ts);
		}
		PatternManager.getInstance(parent.activity.context).sendBroadcast(
				"com.mybattery.SD_DATA_CHANGE");
		PatternManager.getInstance(parent.activity.context).sendBroadcast(
				"com.mybattery.TIME_SWITCH_DATA_CHANGE");
		parent.activity.finish();
	}

}
