package com.nd.hilauncherdev.launcher;

/**
 * Startup work 15 s after init: the one-time recommended icons are applied.
 */
class FifteenSecondTask implements Runnable {
	final Launcher launcher;

	FifteenSecondTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.applyDwSpRecommend();
	}
}
