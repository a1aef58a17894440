/*
 * When the scene shop broadcasts that it has requested data, asks the menu to reload, redraw and
 * resize its scene grid.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShopRequestedReceiver extends BroadcastReceiver {

	final TopSceneManagerMenu menu;
	
	ShopRequestedReceiver(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		menu.sendMessageWhat(TopSceneManagerMenu.MSG_REFRESH_LIST);
	}

}
