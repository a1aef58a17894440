/*
 * Exits with status 1. Used by the first clear-data dialog and again by the second dialog that
 * BackupClickListener opens.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.exitProcess(1);
	}

	RestartClickListener(CrashHandler owner) {
		super();
		this.owner = owner;
	}

	final CrashHandler owner;
}
