/*
 * Turns an installed APK package, named by the packageName extra, into a local scene entry and
 * asks the shop screen to reload both scene lists.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * APK主题应用安装完成,处理后续动作
 */
class ApkPackageAddedReceiver extends BroadcastReceiver {
    final SceneShopMainActivity activity;

    ApkPackageAddedReceiver(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        // An absent or empty packageName extra ends handling with no change.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // APK scene ids are the package name with an "apk_" prefix, e.g. "com.x.theme" gives
        // "apk_com.x.theme".
        String sceneId = "apk_" + packageName;

        SimpleSceneDataModel.getInstance().convertOnlineToLocal(sceneId, sceneId, ""); //本地转换完成

        // Local first, then online; SceneShopMessageHandler maps code 1 and code 2 to those two
        // refreshes.
        activity.sendMessageCode(1); //加载本地场景
        activity.sendMessageCode(2); //加载在线场景

    }
}
