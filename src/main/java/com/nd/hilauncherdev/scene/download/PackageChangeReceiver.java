/*
 * Keeps package-based scenes in step with installs and removals. An added package becomes a local
 * scene and a removed one is deleted; either way the menu reloads its list. Other actions are
 * ignored.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.scene.shop.SimpleSceneDataModel;

class PackageChangeReceiver extends BroadcastReceiver {

	final TopSceneManagerMenu menu;
	
	PackageChangeReceiver(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// For a "package:" data URI, the scheme-specific part is the package name itself.
		String packagename = intent.getData().getSchemeSpecificPart();
		if (packagename != null) {
			String id = "apk_" + packagename;
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				SimpleSceneDataModel.getInstance().convertOnlineToLocal(id, id, "");
				menu.sendMessageWhat(TopSceneManagerMenu.MSG_REFRESH_LIST);
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				SimpleSceneDataModel.getInstance().removeLocalScene(id);
				menu.sendMessageWhat(TopSceneManagerMenu.MSG_REFRESH_LIST);
			}
		}
	}
}
