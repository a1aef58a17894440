/*
 * Calls showPhone(false) on the main view when run.
 */
package com.nd.hilauncherdev.launcher.addboot;

class ResetPreviewRunnable implements Runnable {
	
	final LauncherAddMainView view;
	
	ResetPreviewRunnable(LauncherAddMainView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.showPhone(false);
	}

}
