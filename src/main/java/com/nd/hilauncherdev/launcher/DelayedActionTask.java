package com.nd.hilauncherdev.launcher;

/**
 * Hands a delayed action to the model helper, as a pending action is on resume.
 */
class DelayedActionTask implements Runnable {
	final Launcher launcher;
	final String action;

	DelayedActionTask(Launcher launcher, String action) {
		this.launcher = launcher;
		this.action = action;
	}

	@Override
	public void run() {
		if (launcher.getModelHelper() != null) {
			launcher.getModelHelper().processAction(action);
		}
	}
}
