/*
 * Dialog click listener that deletes one stored pattern by its id, then broadcasts
 * ACTION_SD_DATA_CHANGE.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/**
 * 对话框确认监听
 *
 */
class DeletePatternListener implements DialogInterface.OnClickListener {
	final PatternListAdapter host;
	final Pattern pattern;

	DeletePatternListener(PatternListAdapter host, Pattern pattern) {
		this.host = host;
		this.pattern = pattern;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked, so any button wired to this listener deletes; the
		// host adapter supplies only the Context.
		PatternManager.getInstance(host.context).deletePatternById(pattern.id);
		// Sent after the delete, so receivers see the updated data.
		PatternManager.getInstance(host.context).sendBroadcast(MyBatteryActivity.ACTION_SD_DATA_CHANGE);
	}
}
