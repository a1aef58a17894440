package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;

/**
 * After an upgrade, off the UI thread: the widget plugins are checked against the packaged ones.
 */
class UpgradeInitTask implements Runnable {
	final Launcher launcher;

	UpgradeInitTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		DynamicWidgetLoader.checkInstalledWidgets(launcher);
	}
}
