package com.nd.hilauncherdev.launcher;

import android.content.Intent;

/**
 * Adds the created shortcut on the given screen, once the workspace has left its edit state.
 */
final class PendingShortcutTask implements Runnable {
	final Intent data;
	final int screen;
	final Launcher launcher;

	PendingShortcutTask(Intent data, int screen, Launcher launcher) {
		this.data = data;
		this.screen = screen;
		this.launcher = launcher;
	}

	@Override
	public void run() {
		LauncherResultHandler.addItemAtPosition(data, screen, launcher);
	}
}
