package com.nd.hilauncherdev.launcher;

/**
 * Moves the workspace to the screen that was left pending, then clears it.
 */
class PendingIndexTask implements Runnable {
	final Launcher launcher;

	PendingIndexTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (launcher.pendingIndex >= 0) {
			launcher.mWorkspace.snapToScreen(launcher.pendingIndex);
			launcher.pendingIndex = -1;
		}
	}
}
