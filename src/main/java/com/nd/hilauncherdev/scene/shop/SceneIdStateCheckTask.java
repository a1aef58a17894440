/*
 * Checks a scene's state by id in the background and reports with a null scene: onSceneFetchEnd
 * for SUCCESS, otherwise onSceneError with that state. Callbacks used here must therefore accept a
 * null scene.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

class SceneIdStateCheckTask implements Runnable {

    final SceneOperator operator;
    final String sceneId;
    final SceneCallback callback;

    SceneIdStateCheckTask(SceneOperator operator, String sceneId, 
            SceneCallback callback) {
        this.operator = operator;
        this.sceneId = sceneId;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        SceneStateEnum sse = operator.getSceneState(sceneId);
        if (sse == SceneStateEnum.SUCCESS) 
            callback.onSceneFetchEnd(null);
        else 
            callback.onSceneError(null, sse);
    }
    
}
