package com.nd.hilauncherdev.launcher;

/**
 * Startup work 20 s after init: whether this launcher is the default home is checked.
 */
class TwentySecondTask implements Runnable {
	final Launcher launcher;

	TwentySecondTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.checkHomeIntent();
	}
}
