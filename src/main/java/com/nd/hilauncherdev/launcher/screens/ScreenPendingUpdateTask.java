/*
 * Runnable that defers a screen's pending update by calling onPendingUpdate when run.
 */
package com.nd.hilauncherdev.launcher.screens;

class ScreenPendingUpdateTask implements Runnable {

	final ScreenViewGroup screen;

	ScreenPendingUpdateTask(ScreenViewGroup screen) {
		this.screen = screen;
	}

	public void run() {
		screen.onPendingUpdate();
	}
}
