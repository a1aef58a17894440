/*
 * On confirmation, removes the time switch from storage by its id, cancels its schedule,
 * broadcasts the data-change action and closes the editor, in that order.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

	final DeleteClickListener parent;
	
	DeleteConfirmListener(DeleteClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PatternManager.getInstance(parent.activity.context).deleteTimeSwitch(parent.activity.timeSwitch.timeId);
		TimeSwitchScheduler.cancelTimeSwitch(parent.activity.context, parent.activity.timeSwitch);
		// ToggleTimeSwitchClickListener sends this same action string after its own changes.
		PatternManager.getInstance(parent.activity.context).sendBroadcast("com.mybattery.TIME_SWITCH_DATA_CHANGE");
		parent.activity.finish();
	}
}
