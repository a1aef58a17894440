package com.nd.hilauncherdev.launcher.menu.editmenu;

import com.nd.hilauncherdev.launcher.Workspace;

class WorkspaceDelayTask implements Runnable {

	final MenuItem item;
	final Workspace workspace;
	final String tag;

	WorkspaceDelayTask(MenuItem item, Workspace workspace, String hideMenuFrom) {
		this.item = item;
		this.workspace = workspace;
		this.tag = hideMenuFrom;
	}

	@Override
	public void run() {
		// Opens the editor of the tag's type without animation, as the menu item would at once.
		workspace.openEditMenu(false, tag);
	}
}
