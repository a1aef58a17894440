package com.nd.hilauncherdev.launcher;

import android.content.Intent;

/**
 * Hands the created shortcut to the add panel.
 */
final class AddMainShortcutTask implements Runnable {
	final Launcher launcher;
	final Intent data;

	AddMainShortcutTask(Launcher launcher, Intent data) {
		this.launcher = launcher;
		this.data = data;
	}

	@Override
	public void run() {
		if (launcher.getAddMainView() != null) {
			launcher.getAddMainView().addIntentToWorkspace(data);
		}
	}
}
