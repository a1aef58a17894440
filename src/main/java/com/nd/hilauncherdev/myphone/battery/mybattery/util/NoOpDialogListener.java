/*
 * Empty dialog button listener, passed to the schedule confirmation dialog in TimeSwitchScheduler.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
