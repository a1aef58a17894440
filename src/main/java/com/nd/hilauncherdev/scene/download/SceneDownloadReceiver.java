/*
 * Turns scene download broadcasts into updates on a TopSceneManagerMenu. Each intent carries a
 * scene id, an integer state and a progress value, and the state picks the branch. The pause,
 * progress and failure branches only log and notify the menu. On completion, an installed scene
 * has its file path stored on the matching adapter item and the whole menu is refreshed; otherwise
 * only that scene's item is refreshed.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.scene.shop.SceneLog;
import com.nd.hilauncherdev.scene.shop.SimpleScene;

class SceneDownloadReceiver extends BroadcastReceiver {

    /**
     * Menu that receives the messages and owns the adapter searched on completion; set once by the
     * constructor.
     */
    final TopSceneManagerMenu ctxt;

    SceneDownloadReceiver(TopSceneManagerMenu ctxt) {
        this.ctxt = ctxt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String baseTag = "TopSceneManagerMenu";

        String sceneId = intent.getStringExtra("sceneId");
        // A missing state extra reads as -1, which matches no case, so such broadcasts are
        // ignored.
        int state = intent.getIntExtra("state", -1);
        int progress = intent.getIntExtra("progress", 0);
        // every state change except completion sends message 17 for the scene to the menu
        switch (state) {
            case 5: {
                SceneLog.logInfo(baseTag, "download scnen id : " + sceneId + " download : pause");
                ctxt.sendMessageWithObj(17, sceneId);
                break;
            }

            case 1:
            case 3: {
                // The progress value goes only to the log; the message carries just the scene id.
                SceneLog.logInfo(baseTag, "download scnen id : " + sceneId + " download : progress-->" + progress);
                ctxt.sendMessageWithObj(17, sceneId);
                break;
            }

            case 4: {
                SceneLog.logInfo(baseTag, "download scnen id : " + sceneId + " download : failure");
                ctxt.sendMessageWithObj(17, sceneId);
                break;
            }

            case 2: {
                boolean installed = intent.getBooleanExtra("installed", false);
                SceneLog.logInfo(baseTag, "scene download completed, scene install-->" + installed);
                if (installed) {
                    String downloadedSid = intent.getStringExtra("sceneId");
                    String themeId = intent.getStringExtra("themeId");
                    String filePath = intent.getStringExtra("filePath");
                    String installedPath = intent.getStringExtra("installPath");
                    // If the adapter holds no scene with this id, only the path update is skipped
                    // and the full refresh still runs.
                    SimpleScene scene = ctxt.adapter.findSceneById(downloadedSid);
                    if (scene != null) {
                        scene.savePath = filePath;
                    }
                    SceneLog.logInfo(baseTag, "scene download completed, scene installed :: sceneId-->" + downloadedSid + ", themeId-->" + themeId + ", filePath-->" + filePath + ", installedPath-->" + installedPath);
                    ctxt.requestRefresh();
                } else {
                    ctxt.refreshItem(sceneId);
                }
                break;
            }
        }
    }

}
