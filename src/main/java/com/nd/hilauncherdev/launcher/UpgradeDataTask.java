package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.notification2.ToolBoxHelper;

/**
 * New installs and old upgrades, off the UI thread: the tool box gets its default items.
 */
class UpgradeDataTask implements Runnable {
	final Launcher launcher;

	UpgradeDataTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		ToolBoxHelper.insertDefaultItems(launcher);
	}
}
