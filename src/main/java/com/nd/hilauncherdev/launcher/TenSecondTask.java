package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.framework.UpdatableAppNotifier;

/**
 * Startup work 10 s after init: the updatable-apps count is broadcast.
 */
class TenSecondTask implements Runnable {
	final Launcher launcher;

	TenSecondTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		UpdatableAppNotifier.broadcastUpdatableNum(launcher);
	}
}
