package com.nd.hilauncherdev.launcher;

/**
 * Re-enables clicks on the launcher once the short block after a click is over.
 */
class ClickUnblockTask implements Runnable {
	final Launcher launcher;

	ClickUnblockTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.clickEnabled = true;
	}
}
