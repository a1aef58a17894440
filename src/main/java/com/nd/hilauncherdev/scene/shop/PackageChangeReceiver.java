/*
 * Keeps the local scene list in step with package install and removal broadcasts. The package name
 * from the intent's data becomes a scene id with an "apk_" prefix, which is converted to a local
 * scene when a package is added and removed when one is removed. The detail activity then
 * refreshes its download state, and other actions are ignored.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    
    final SceneShopDetailActivity activity;
    
    PackageChangeReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    public void onReceive(final Context context, final Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null) {
            // For example, package "a.b" maps to scene id "apk_a.b".
            String sceneId = "apk_" + packageName;
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                SimpleSceneDataModel.getInstance().convertOnlineToLocal(sceneId, sceneId, "");
                activity.refreshDownloadState();
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                SimpleSceneDataModel.getInstance().removeLocalScene(sceneId);
                activity.refreshDownloadState();
            }
        }
    }
    
}
