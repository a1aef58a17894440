/*
 * Clears the menu's applying flag when the download confirm dialog closes, so another scene can be
 * picked.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.DialogInterface;

class MenuDismissResetListener implements DialogInterface.OnDismissListener {

	final TopSceneManagerMenu menu;
	
	MenuDismissResetListener(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		menu.applying = false;
	}

}
