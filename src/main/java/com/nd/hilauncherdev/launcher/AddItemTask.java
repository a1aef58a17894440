package com.nd.hilauncherdev.launcher;

/**
 * Places the view of a launcher item on the workspace, on the launcher's handler.
 */
class AddItemTask implements Runnable {
	final Launcher launcher;
	final LauncherItemInfo info;

	AddItemTask(Launcher launcher, LauncherItemInfo info) {
		this.launcher = launcher;
		this.info = info;
	}

	@Override
	public void run() {
		launcher.addItemView(info);
	}
}
