/*
 * Handles the end of an online page request by updating the shop screen's request flags and its
 * online view state.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收在线请求完成的广播
 */
class LastPageReceiver extends BroadcastReceiver {
    final SceneShopMainActivity activity;

    LastPageReceiver(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag stays false when the broadcast carries no last-page extra.
        activity.onlineLoadDone = intent.getBooleanExtra("com.nd.hilauncherdev.scene.shop.requested.reach.last.page", false);
        activity.onlineRequesting = false;
        // Both flags are set before code 8 (READY request state in SceneShopMessageHandler) and
        // code 2 (online list refresh) are queued.
        activity.sendMessageCode(8);
        activity.sendMessageCode(2);
    }
}
