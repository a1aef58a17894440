package com.nd.hilauncherdev.launcher;

/**
 * Drops the add panel once it has left the drag layer, so the next showAddPanel inflates it anew.
 */
class AddPanelClosedTask implements Runnable {
	final Launcher launcher;

	AddPanelClosedTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.addMainView = null;
	}
}
