/*
 * Moves the preview to the last workspace screen, then animates the item view into the given cell,
 * passing along the action.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.view.View;

class DelayedAddViewRunnable implements Runnable {
	
	final LauncherAddMainView view;
	final View itemView;
	final AddItemAction action;
	final int[] coords;
	
	DelayedAddViewRunnable(LauncherAddMainView view, View itemView, AddItemAction action, int[] coords) {
		this.view = view;
		this.itemView = itemView;
		this.action = action;
		this.coords = coords;
	}
	
	@Override
	public void run() {
		// The switch to the last screen happens before the animation starts.
		view.previewWorkspace.setCurrentScreen(view.getLauncher().getWorkspace2().getChildCount() - 1);
		view.animateIntoCell(itemView, action, coords);
	}

}
