/*
 * On a list-refresh broadcast, queues three menu messages in this order: notify the adapter,
 * resize the grid to the current item count, then dismiss the progress dialog.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListRefreshReceiver extends BroadcastReceiver {

	final TopSceneManagerMenu menu;
	
	ListRefreshReceiver(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		menu.sendMessageWhat(TopSceneManagerMenu.MSG_NOTIFY_ADAPTER);
		menu.sendMessageWhat(TopSceneManagerMenu.MSG_MEASURE_GRID);
		menu.sendMessageWhat(TopSceneManagerMenu.MSG_DISMISS_DIALOG);
	}

}
