package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.upgrade.SoftUpdateService;

/**
 * Starts the update check service; the check records its own time.
 */
class UpgradeCheckTask implements Runnable {
	final Launcher launcher;

	UpgradeCheckTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.startService(new Intent(launcher, SoftUpdateService.class));
	}
}
