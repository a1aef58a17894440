/*
 * Marks the menu ready for toggle clicks once the 350 ms delay after show has passed.
 */
package com.nd.hilauncherdev.scene.download;

class ShowMenuRunnable implements Runnable {
	
	final TopSceneManagerMenu menu;
	
	ShowMenuRunnable(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void run() {
		menu.menuReady = true;
	}

}
