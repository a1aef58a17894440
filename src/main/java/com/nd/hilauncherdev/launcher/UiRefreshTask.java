package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.framework.hint.HintBadgeHelper;

import java.lang.ref.WeakReference;

/**
 * Refreshes the icon hints shown on the workspace, on the UI thread.
 */
class UiRefreshTask implements Runnable {
	final Launcher launcher;

	UiRefreshTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		HintBadgeHelper.scheduleHintUpdate(new WeakReference<>(launcher));
	}
}
