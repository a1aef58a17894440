/*
 * Asks for confirmation before deleting the edited time switch. The dialog message is the delete
 * string formatted with the switch name, and confirming runs DeleteConfirmListener.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.framework.ViewFactory;

class DeleteClickListener implements View.OnClickListener{

	final TimeSwitchActivity activity;
	
	DeleteClickListener(TimeSwitchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ViewFactory.createSimpleDialog(activity.context, activity.context.getString(R.string.tip_title), String.format(activity.context.getString(R.string.my_battery_delete_time_switch), activity.timeSwitch.name), new DeleteConfirmListener(this)).show();
	}
}
