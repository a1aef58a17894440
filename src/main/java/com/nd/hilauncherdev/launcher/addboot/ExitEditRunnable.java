/*
 * Calls showShortcut91(false) on the main view when run.
 */
package com.nd.hilauncherdev.launcher.addboot;

class ExitEditRunnable implements Runnable {
	
	final LauncherAddMainView view;
	
	ExitEditRunnable(LauncherAddMainView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.showShortcut91(false);
	}

}
