/*
 * Unlocks the preview workspace when run.
 */
package com.nd.hilauncherdev.launcher.addboot;

class UnlockRunnable implements Runnable {
	
	final LauncherAddMainView view;
	
	UnlockRunnable(LauncherAddMainView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.previewWorkspace.setLocked(false);
	}

}
