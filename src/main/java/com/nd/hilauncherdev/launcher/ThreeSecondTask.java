package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.theme.info.ThemeQuery;

/**
 * Startup work 3 s after init: the current theme's directory is checked.
 */
class ThreeSecondTask implements Runnable {
	final Launcher launcher;

	ThreeSecondTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		ThemeQuery.checkThemeDir(launcher);
	}
}
