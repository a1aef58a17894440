package com.nd.hilauncherdev.launcher.model;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Runs on the model's task queue once a loader thread has done both steps, and tells the
 * launcher's model helper.
 */
class LoaderFinishTask implements Runnable {

	private final LoaderThread thread;

	LoaderFinishTask(LoaderThread thread) {
		this.thread = thread;
	}

	public void run() {
		BaseLauncher launcher = thread.model.model.launcher;
		if (launcher != null && launcher.getModelHelper() != null) {
			launcher.getModelHelper().onLoadFinished();
		}
	}
}
