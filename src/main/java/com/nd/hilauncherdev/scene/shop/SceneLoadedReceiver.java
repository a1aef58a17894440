/*
 * Handles a broadcast carrying a "packageName" extra. The package's "apk_"-prefixed id is
 * converted from online to local, passing that id twice and an empty third argument, and then the
 * activity refreshes its download state. A missing or empty name is ignored.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class SceneLoadedReceiver extends BroadcastReceiver {

    final SceneShopDetailActivity activity;
    
    SceneLoadedReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        final String packageName = intent.getStringExtra("packageName");
        if (!TextUtils.isEmpty(packageName)) {
            String sceneId = "apk_" + packageName;
            SimpleSceneDataModel.getInstance().convertOnlineToLocal(
                    sceneId, sceneId, "");
            activity.refreshDownloadState();
        }
    }
}
