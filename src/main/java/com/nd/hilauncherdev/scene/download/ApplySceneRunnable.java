/*
 * Background task that loads the locally stored scenes into the menu's adapter, then asks the
 * handler to redraw the items and reveal the grid.
 */
package com.nd.hilauncherdev.scene.download;

import com.nd.hilauncherdev.scene.shop.SceneOperator;

class ApplySceneRunnable implements Runnable {
	
	final TopSceneManagerMenu menu;
	
	ApplySceneRunnable(TopSceneManagerMenu menu){
		this.menu = menu;
	}

	@Override
	public void run() {
		// Uses the same monitor as the synchronized loadScenes, so clearing loading here cannot
		// interleave with a new load request.
		synchronized (menu) {
			SceneOperator.getInstance().addExistedLocalScene();
			menu.adapter.reloadScenes();
			menu.sendMessageWhat(TopSceneManagerMenu.MSG_NOTIFY_ADAPTER);
			menu.sendMessageWhat(TopSceneManagerMenu.MSG_SHOW_GRID);
			menu.loading = false;
		}
	}

}
