/*
 * Moves the preview to the last workspace screen, then passes the held intent and target cell
 * coordinates to addIntentToCell.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Intent;

class DelayedAddRunnable implements Runnable {
	
	final LauncherAddMainView view;
	final Intent intent;
	final int[] coords;
	
	DelayedAddRunnable(LauncherAddMainView view, Intent intent, int[] coords) {
		this.view = view;
		this.intent = intent;
		this.coords = coords;
	}
	
	@Override
	public void run() {
		// The screen is switched before the add, so the add happens with the last screen showing.
		view.previewWorkspace.setCurrentScreen(view.getLauncher().getWorkspace2().getChildCount() - 1);
		view.addIntentToCell(intent, coords);
	}

}
