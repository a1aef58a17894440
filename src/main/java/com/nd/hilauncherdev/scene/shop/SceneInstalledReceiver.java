package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 场景安装完成
 */
class SceneInstalledReceiver extends BroadcastReceiver {

    final SceneShopMainActivity activity;

    SceneInstalledReceiver(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean installed = intent.getBooleanExtra("installed", false);
        // Acts only when installed is true; a missing extra counts as false. The other extras are
        // passed on even if absent.
        if (installed) {
            String sceneId = intent.getStringExtra("sceneId");
            String tid = intent.getStringExtra("themeId");
            String scenePath = intent.getStringExtra("installPath");
            activity.onScenesChanged(sceneId, tid, scenePath);
        }
    }
}
