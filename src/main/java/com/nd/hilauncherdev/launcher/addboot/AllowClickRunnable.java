/*
 * Turns clicks on the add main view back on when run.
 */
package com.nd.hilauncherdev.launcher.addboot;

class AllowClickRunnable implements Runnable {
	
	final LauncherAddMainView view;
	
	AllowClickRunnable(LauncherAddMainView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.setAllowClick(true);
	}

}
