package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.drawer.widget.DynamicWidgetLoader;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;

/**
 * First run, off the UI thread: the packaged widget plugins are installed and the tool shortcuts
 * are put on the desktop.
 */
class FirstRunInitTask implements Runnable {
	final Launcher launcher;

	FirstRunInitTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		DynamicWidgetLoader.installAssetPlugins(launcher);
		AdListFetcher.installShortcuts(launcher);
	}
}
