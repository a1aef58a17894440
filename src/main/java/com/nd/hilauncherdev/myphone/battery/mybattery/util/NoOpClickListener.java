/*
 * Dialog button listener with an empty handler, for buttons that need no action.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
