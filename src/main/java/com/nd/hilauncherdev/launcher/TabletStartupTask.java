package com.nd.hilauncherdev.launcher;

/**
 * On a tablet not yet set up for its screen, the workspace grid is read again on the next resume.
 */
class TabletStartupTask implements Runnable {
	final Launcher launcher;

	TabletStartupTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.setNeedsRelayout(true);
	}
}
