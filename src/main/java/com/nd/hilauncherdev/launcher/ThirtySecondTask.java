package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.safecenter.db.WhiteListStore;

/**
 * Startup work 30 s after init: the packaged safe-center white list is imported, off the UI
 * thread.
 */
class ThirtySecondTask implements Runnable {
	final Launcher launcher;

	ThirtySecondTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		ThreadUtil2.execute(new WhiteListImport(launcher));
	}

	static class WhiteListImport implements Runnable {
		final Launcher launcher;

		WhiteListImport(Launcher launcher) {
			this.launcher = launcher;
		}

		@Override
		public void run() {
			WhiteListStore.initIfNeeded(launcher);
		}
	}
}
