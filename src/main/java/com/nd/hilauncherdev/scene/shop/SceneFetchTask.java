/*
 * Fetches an online scene's detail in the background. It fills the activity's shared scene object
 * with ids, install type and download URL, then stores the built detail URL in
 * activity.lastSceneId. It requests and parses that JSON and calls onDataReady on success. It
 * calls onLoadFailed on a null response, a rejected parse or any exception.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * 获得主题信息任务
 */
class SceneFetchTask implements Runnable {

    final SceneShopDetailActivity activity;
    
    String sceneId = "";
    String resId = "";
    
    public SceneFetchTask(SceneShopDetailActivity activity, 
            String sceneId, String resId) {
        this.activity = activity;
        this.sceneId = sceneId;
        this.resId = resId;
    }
    
    @Override
    public void run() {
        try {
            activity.scene.sceneId = sceneId;
            activity.scene.resId = resId;
            // apk主题的ID为包名加"apk_"前缀
            activity.scene.installType = sceneId
                    .startsWith("apk_") ? SimpleScene.InstallType.APK
                    : SimpleScene.InstallType.APT;
            activity.scene.downloadUrl = SceneOperator.getInstance().buildSceneResourceUrl(resId);

            // 在线主题
            activity.lastSceneId = SceneOperator.getInstance().buildSceneDetailUrl(resId);
            SceneLog.logInfo("SceneShopDetailActivity",
                    "Online scene detail request url-->" + activity.lastSceneId);
            if (!StringUtils.isAnyEmpty(new String[]{activity.lastSceneId})) {
                JsonObject json = SceneOperator.getInstance().parseResponse(activity.lastSceneId);
                // A null response or a failed parse reaches onLoadFailed, as does an exception.
                if (json != null && activity.parseSceneDetail(json)) {
                    activity.onDataReady();
                } else {
                    activity.onLoadFailed();
                }
            }

        } catch (Exception e) {
            SceneLog.logError("SceneShopDetailActivity", 
                    "Request online scene detail failure-->", e);
            activity.onLoadFailed();
        }
    }
    
}
