/*
 * Keeps the scene model in step with package installs and removals: an added package becomes a
 * local APK scene and a removed one is deleted. Both cases then reload the local and online
 * scenes.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装/卸载广播接收器
 */
class PackageChangeReceiver2 extends BroadcastReceiver {
    final SceneShopMainActivity activity;

    PackageChangeReceiver2(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheme-specific part of the package URI is the package name, e.g.
        // "package:com.x.theme" gives "com.x.theme". Intents without data would throw here.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null) {
            String sceneId = "apk_" + packageName;
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                SimpleSceneDataModel.getInstance().convertOnlineToLocal(sceneId, sceneId, "");
                activity.sendMessageCode(1);
                activity.sendMessageCode(2);
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                SimpleSceneDataModel.getInstance().removeLocalScene(sceneId);
                activity.sendMessageCode(1);
                activity.sendMessageCode(2);
            }
        }
    }
}
