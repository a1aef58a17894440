/*
 * Shows a long toast from a thread of its own, preparing a Looper first because a toast needs one;
 * sendCrashEmail starts it when the mail activity can't be opened.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread {

	ToastThread(CrashHandler crashhandler) {
        super();
        this.owner = crashhandler;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(owner.context, 
				2131296665, 
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}

	final CrashHandler owner;
}
