/*
 * Runs the memory clean, then posts a CleanStartRunnable to the widget's refresh handler so the
 * view changes run on that handler's thread.
 */
package com.nd.hilauncherdev.widget.cleaner;

class CleanRunnable implements Runnable {

	final CleanerWidget1x1 widget;

	CleanRunnable(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void run() {
		widget.memoryManager.cleanMemory(false);
		widget.refreshHandler.post(new CleanStartRunnable(this));
	}
}
