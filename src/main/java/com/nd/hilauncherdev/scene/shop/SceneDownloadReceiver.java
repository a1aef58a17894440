/*
 * Feeds download broadcasts for a single scene into the detail screen. Each broadcast is checked
 * against the screen's own sceneId, and then its integer state picks the update: progress 0 on
 * start, the progress value while downloading, completion or a reset when finished, a reset on
 * failure, and a paused mark on pause.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 场景下载状态接收器
 */
class SceneDownloadReceiver extends BroadcastReceiver {
    final SceneShopDetailActivity activity;

    SceneDownloadReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sceneId = intent.getStringExtra("sceneId");
        // Broadcasts for other scenes, or with no sceneId, are dropped; activity.scene must be set
        // before this receiver runs.
        if (TextUtils.isEmpty(sceneId) || !activity.scene.sceneId.equals(sceneId)) {
            return;
        }
        int state = intent.getIntExtra("state", -1);
        // A missing state extra reads as -1 and is ignored, and so is any state outside 1 to 5.
        if (state == -1) {
            return;
        }
        switch (state) {
            case 1:// 下载开始
                activity.updateProgress(0);
                SceneLog.logInfo("SceneShopDetailActivity", "scene download start");
                break;
            case 2:// 下载完成
                // A finished download counts only when the installed flag is true; otherwise the
                // download state is reset.
                boolean installed = intent.getBooleanExtra("installed", false);
                if (installed) {
                    String notifySceneId = intent.getStringExtra("sceneId");
                    String tid = intent.getStringExtra("themeId");
                    String filePath = intent.getStringExtra("filePath");
                    String scenePath = intent.getStringExtra("installPath");
                    activity.onDownloadComplete(notifySceneId, tid, filePath, scenePath);
                    // sceneInstalled is read after onDownloadComplete, so the log shows whatever
                    // that call left in it.
                    SceneLog.logInfo("SceneShopDetailActivity", "scene download completed, scene installed-->" + activity.sceneInstalled
                            + ", filePath-->" + filePath + ", scenePath-->" + scenePath);
                } else {
                    activity.resetDownloadState();
                }
                break;
            case 3:// 下载进行中
                // A missing progress extra passes -1 to updateProgress.
                int progress = intent.getIntExtra("progress", -1);
                activity.updateProgress(progress);
                SceneLog.logInfo("SceneShopDetailActivity", "scene downloading progress-->" + progress);
                break;
            case 4:// 下载失败
                activity.resetDownloadState();
                SceneLog.logInfo("SceneShopDetailActivity", "scene download failure");
                break;
            case 5:
                activity.markPaused();
                SceneLog.logInfo("SceneShopDetailActivity", "scene download pause");
                break;
        }
    }
}
