package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.framework.hint.HintBadgeHelper;

import java.lang.ref.WeakReference;

/**
 * Some time after each start, the daily check of the theme icon's red dot is scheduled.
 */
class StartFollowUpTask implements Runnable {
	final Launcher launcher;

	StartFollowUpTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		HintBadgeHelper.markHintDisplayed(new WeakReference<>(launcher));
	}
}
