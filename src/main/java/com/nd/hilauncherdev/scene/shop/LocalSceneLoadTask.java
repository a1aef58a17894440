/*
 * Loads a locally stored scene and reports the result through SceneLoadCallback. An empty id or a
 * null load result gives OTHER, a missing SD card gives NO_SDCAR, and success delivers the loaded
 * SceneData. onSceneLoadStart is not called from this task.
 */
package com.nd.hilauncherdev.scene.shop;

import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.scene.SceneData;

/**
 * 本地主题加载异步任务
 */
class LocalSceneLoadTask implements Runnable {
    
    final SceneOperator operator;
    final String sceneId;
    final SceneLoadCallback callback;
    
    LocalSceneLoadTask(SceneOperator operator, String sceneId, SceneLoadCallback callback) {
        this.operator = operator;
        this.sceneId = sceneId;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(sceneId)) {
            if (DeviceUtils.isSdCardAvailable()) {
                SceneData scene = operator.loadLocalScene(sceneId);
                // Every error path passes null as the scene, so onSceneLoadError handlers cannot
                // rely on that argument.
                if (scene!= null) callback.onSceneLoaded(scene);
                else callback.onSceneLoadError(null, 
                            SceneOperator.SceneOperationException.OTHER);
            }
            else callback.onSceneLoadError(null, 
                    SceneOperator.SceneOperationException.NO_SDCAR);
        }
        else callback.onSceneLoadError(null,
                SceneOperator.SceneOperationException.OTHER);
    }
    
}
