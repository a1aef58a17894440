/*
 * Report click from showCrashDialog. It sends the crash mail, which pauses about 1.5 s, then with
 * code 0 passes the throwable to the saved default handler; otherwise it exits with that code.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class ReportAndDelegateClickListener implements
		DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.sendCrashEmail(ex);
		if (i == 0) {
			if (owner.defaultHandler != null) {
				owner.defaultHandler.uncaughtException(
						Thread.currentThread(), ex);
			}
		}
		else  {
			owner.exitProcess(i);
		}
        
	}

	ReportAndDelegateClickListener(CrashHandler owner, Throwable ex, int i) {
		super();
		this.owner = owner;
		this.ex = ex;
		this.i = i;
	}

	final CrashHandler owner;
	final Throwable ex;
	final int i;
}
