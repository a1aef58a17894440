/*
 * Positive button of the download confirm dialog: it starts downloading the chosen scene and asks
 * the menu to redraw its items.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.DialogInterface;

import com.nd.hilauncherdev.scene.shop.OnlineSceneDownloader;
import com.nd.hilauncherdev.scene.shop.SimpleScene;

class DownloadClickListener implements DialogInterface.OnClickListener {
	
	final TopSceneManagerMenu menu;
	
	final SimpleScene scene;
	
	DownloadClickListener(TopSceneManagerMenu menu,SimpleScene scene){
		this.menu = menu;
		this.scene = scene;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OnlineSceneDownloader.getInstance().startDownload(scene);
		// 4 is MSG_NOTIFY_ADAPTER, so the handler calls notifyDataSetChanged and the item can show
		// its new download state.
		menu.sendMessageWhat(4);
	}

}
