package com.nd.hilauncherdev.launcher;

/**
 * Posted off the UI thread on leaving the navigation screen; it hands the refresh of the icon
 * hints to the UI thread.
 */
class RefreshTask implements Runnable {
	final Launcher launcher;

	RefreshTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.refreshOnUiThread();
	}
}
