/*
 * On a scene-delete broadcast, asks the menu to show its progress dialog through MSG_SHOW_ERROR.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SceneDeleteReceiver extends BroadcastReceiver {

	final TopSceneManagerMenu menu;

	SceneDeleteReceiver(TopSceneManagerMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		menu.sendMessageWhat(TopSceneManagerMenu.MSG_SHOW_ERROR);
	}

}
