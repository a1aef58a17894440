/*
 * Click handler from showReportDialog. Code 0 hands the throwable to the saved default handler and
 * does nothing when none was saved; any other code is the exit status for exitProcess.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class DelegateOrExitDialogListener implements
		DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (i == 0) {
			if (owner.defaultHandler != null) {
				owner.defaultHandler.uncaughtException(
						Thread.currentThread(), ex);
			}
		}
		else {
			owner.exitProcess(i);
		}
	}

	DelegateOrExitDialogListener(CrashHandler owner, int i, Throwable ex) {
        super();
		this.owner = owner;
		this.i = i;
		this.ex = ex;
	}

	final CrashHandler owner;
	final int i;
	final Throwable ex;
}
