/*
 * Runnable that, when run, finds the view occupying one cell of a workspace screen and detaches it
 * from its parent, doing nothing if the cell is empty; removeItemsFromWorkspace posts it with the
 * position read from the item's row.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.Workspace;

final class RemoveViewTask implements Runnable {
	final Workspace workspace;
	final int screen;
	final int cellX;
	final int cellY;
	
	RemoveViewTask(Workspace workspace, int screen, int cellX, int cellY) {
		super();
		this.workspace = workspace;
		this.screen = screen;
		this.cellX = cellX;
		this.cellY = cellY;
	}

	@Override
	public void run() {
		View view = workspace.getCellLayoutAt(screen).getChildViewAt(cellX, cellY);
		if (view == null) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		viewGroup.removeView(view);
	}
}
