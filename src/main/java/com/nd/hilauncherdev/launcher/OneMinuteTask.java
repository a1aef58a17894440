package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

/**
 * Startup work a minute after init: while no default home is set for this launcher, the guide to
 * set it is shown.
 */
class OneMinuteTask implements Runnable {
	final Launcher launcher;

	OneMinuteTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (!AdListFetcher.isDefaultHomeSet(launcher)) {
			AdListFetcher.showDefaultHomeGuide(launcher);
		}
	}
}
