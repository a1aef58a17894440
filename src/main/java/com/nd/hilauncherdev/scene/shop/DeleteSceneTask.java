/*
 * Background step run after delete confirmation: it signals start to the callback and asks the
 * operator for the scene's state. It then reports end on SUCCESS, or an error carrying that state
 * otherwise.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * 删除主题
 */
class DeleteSceneTask implements Runnable {

    final DeleteConfirmListener listener;
    
    DeleteSceneTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.callback.onSceneFetchStart(listener.scene);
        SceneStateEnum sse = listener.operator.getSceneState(listener.scene.sceneId);
        if (sse == SceneStateEnum.SUCCESS)
            listener.callback.onSceneFetchEnd(listener.scene);
        else 
            listener.callback.onSceneError(listener.scene, sse);
    }

}
