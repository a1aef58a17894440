/*
 * Handles a broadcast that names a package: if the name is present, it turns the matching online
 * scene entry into a local one and asks the menu to reload its scene list.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hilauncherdev.scene.shop.SimpleSceneDataModel;

class ApkLoadedReceiver extends BroadcastReceiver {

	final TopSceneManagerMenu menu;
	
	ApkLoadedReceiver(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getStringExtra("packageName");
		if (!TextUtils.isEmpty(packageName)) {
			// Scene ids for package-based scenes are the package name with an "apk_" prefix, e.g.
			// "apk_com.example.theme".
			String id = "apk_" + packageName;
			SimpleSceneDataModel.getInstance().convertOnlineToLocal(id, id, "");
			menu.sendMessageWhat(TopSceneManagerMenu.MSG_REFRESH_LIST);
		}
	}

}
