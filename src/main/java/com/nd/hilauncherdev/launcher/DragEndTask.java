package com.nd.hilauncherdev.launcher;

class DragEndTask implements Runnable {
	final Launcher launcher;

	DragEndTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.applyDragEnd();
	}
}
