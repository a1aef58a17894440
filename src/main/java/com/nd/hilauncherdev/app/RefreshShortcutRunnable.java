/*
 * Sends a REFRESH_SHORTCUT_UI broadcast through the stored context when run;
 * CustomIntentSwitcherController posts it with a 1.5-second delay after the data-connection switch
 * is applied.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;

class RefreshShortcutRunnable implements Runnable {
	RefreshShortcutRunnable (CustomIntentSwitcherController controller,Context paramContext) {
		this.controller = controller;
		this.context = paramContext;
	}

	public void run() {
		Intent localIntent = new Intent("com.nd.android.launcher91.REFRESH_SHORTCUT_UI");
		context.sendBroadcast(localIntent);
	}
	
	final CustomIntentSwitcherController controller;
	final Context context;
}
