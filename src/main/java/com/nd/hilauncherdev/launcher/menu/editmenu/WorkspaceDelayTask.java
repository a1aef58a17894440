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
		// Leaves edit mode, passing the tag that says where the menu was hidden from.
		workspace.setEditMode(false, tag);
	}
}
