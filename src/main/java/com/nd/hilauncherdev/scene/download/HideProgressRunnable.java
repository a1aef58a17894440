/*
 * Posted 3 seconds after each loading message, it makes the progress dialog cancelable so the user
 * can close it.
 */
package com.nd.hilauncherdev.scene.download;

class HideProgressRunnable implements Runnable {

	final TopSceneManagerMenu menu;
	
	HideProgressRunnable(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void run() {
		if (menu.progressDialog != null)
			menu.progressDialog.setCancelable(true);
	}

}
