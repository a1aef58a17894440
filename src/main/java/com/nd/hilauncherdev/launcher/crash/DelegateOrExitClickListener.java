/*
 * Click handler from showCrashDialog. With code 0 it passes the stored throwable to the saved
 * default handler on the calling thread, if one was saved; any other code ends the process with
 * that status.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;

class DelegateOrExitClickListener implements
		DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(i == 0)
        {
            if(owner.defaultHandler != null)
            {
                owner.defaultHandler.uncaughtException(Thread.currentThread(), ex);
            }
        } else
        {
            owner.exitProcess(i);
        }
    }

	DelegateOrExitClickListener(CrashHandler owner, int i, Throwable ex) {
        super();
		this.owner = owner;
		this.i = i;
		this.ex = ex;
	}

	final CrashHandler owner;
	final int i;
	final Throwable ex;
}
