package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;

/**
 * Runs CountdownTask once a second while the cleaner counts down.
 */
class CountdownTimer implements Runnable {

	private static final long INTERVAL = 1000L;

	final CleanerForThirdLauncher launcher;
	private final Handler handler = new Handler();
	private final Runnable task;

	CountdownTimer(CleanerForThirdLauncher launcher) {
		this.launcher = launcher;
		task = new CountdownTask(this);
	}

	void start() {
		launcher.countingDown = true;
		handler.removeCallbacks(this);
		handler.postDelayed(this, INTERVAL);
	}

	void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		task.run();
		if (launcher.countingDown) {
			handler.postDelayed(this, INTERVAL);
		}
	}
}
