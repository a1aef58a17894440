package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the editing screen once the scheduled times have been confirmed.
 */
final class DialogFinishListener implements DialogInterface.OnClickListener {
	final Activity activity;

	DialogFinishListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
