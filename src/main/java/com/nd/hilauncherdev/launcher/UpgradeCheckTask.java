package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.upgrade.SoftUpdateService;
import com.nd.hilauncherdev.upgrade.UpgradePrefs;

/**
 * Starts the update check service and records when it was started.
 */
class UpgradeCheckTask implements Runnable {
	final Launcher launcher;

	UpgradeCheckTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		UpgradePrefs.getInstance().setLastDetectTime(System.currentTimeMillis());
		launcher.startService(new Intent(launcher, SoftUpdateService.class));
	}
}
