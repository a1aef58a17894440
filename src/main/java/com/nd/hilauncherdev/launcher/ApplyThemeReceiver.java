/*
 * Handles the apply-old-theme broadcast by handing the work to ApplyThemeRunnable on the workspace
 * view's queue.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class ApplyThemeReceiver implements HiReceiver {

	final BroadcastRegistry manager;

	ApplyThemeReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher == null) {
			return;
		}

		// Posting moves the dialog onto the view's thread; a null intent or a missing Launcher
		// ends here with no effect.
		launcher.mWorkspace.post(new ApplyThemeRunnable(this));
	}
}
