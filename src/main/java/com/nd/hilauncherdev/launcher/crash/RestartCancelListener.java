/*
 * Cancelling the first clear-data dialog ends the process with status 1.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class RestartCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.exitProcess(1);
	}

	RestartCancelListener(CrashHandler owner) {
		super();
		this.owner = owner;
	}

	final CrashHandler owner;
}
