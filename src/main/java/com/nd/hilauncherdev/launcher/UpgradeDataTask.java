package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.notification2.ToolBoxHelper;

/**
 * New installs and old upgrades, off the UI thread: the tool box gets its default items unless it has
 * items already (a new history database is created with them).
 */
class UpgradeDataTask implements Runnable {
	final Launcher launcher;

	UpgradeDataTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (ToolBoxHelper.loadItems(launcher).isEmpty()) {
			ToolBoxHelper.insertDefaultItems(launcher);
		}
	}
}
