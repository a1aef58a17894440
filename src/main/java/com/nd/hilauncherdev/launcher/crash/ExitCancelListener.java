/*
 * Cancel handler from showCrashDialog. It exits with the stored code even when that code is 0,
 * unlike the button listeners.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.exitProcess(i);
	}

	ExitCancelListener(CrashHandler owner, int i) {
		super();
		this.owner = owner;
		this.i = i;
	}

	final CrashHandler owner;
	final int i;
}
