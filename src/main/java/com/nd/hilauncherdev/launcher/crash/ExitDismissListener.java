/*
 * Cancel handler from showReportDialog. Cancelling ends the process with the stored code, 0
 * included.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnCancelListener {
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.exitProcess(i);
	}
	
	ExitDismissListener(CrashHandler owner, int i) { 
        super();
		this.owner = owner;
		this.i = i;
	}

	final CrashHandler owner;
	final int i;
}
