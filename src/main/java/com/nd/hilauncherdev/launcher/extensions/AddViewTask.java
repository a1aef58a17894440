/*
 * Runnable that, when run, creates the view for one AppInfo and adds it to the workspace at the
 * item's screen, cellX and cellY, always with a 1x1 span.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.view.View;

import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class AddViewTask implements Runnable {
	final Workspace workspace;
	final AppInfo item;
	
	AddViewTask(Workspace workspace, AppInfo item) {
		super();
		this.workspace = workspace;
		this.item = item;
	}

	@Override
	public void run() {
		View view = workspace.createViewForItem(item);
		workspace.addInScreen(view, item.screen, item.cellX, item.cellY, 1, 1);
	}
}
