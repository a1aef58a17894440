/*
 * Cancels the handler's current drag; FolderAnimationListener posts it once a folder-drop
 * animation ends.
 */
package com.nd.hilauncherdev.launcher;

class PostAnimationRunnable implements Runnable {
	final FolderAnimationListener listener;
	PostAnimationRunnable( FolderAnimationListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.dropHandler.dragController.cancelDrag();
	}
}
