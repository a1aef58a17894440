/*
 * Deletes a scene through the SceneOperator singleton and reports progress to the confirming
 * listener's callback.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.kitset.util.PackageUtils;

/**
 * 删除主题任务
 */
class RemoveSceneTask implements Runnable {
    
    final RemoveConfirmListener listener;
    
    RemoveSceneTask(RemoveConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // An APK scene whose package is still installed is deleted with no callbacks at all. An
        // APK scene whose package is absent, and any other install type, get a start callback.
        // They then get a deleted or failed callback, chosen by deleteScene's boolean result.
        if (listener.scene.installType == SimpleScene.InstallType.APK) {
            boolean apkInstalled = PackageUtils.isPackageInstalled(
                    listener.context, listener.scene.packageName);
            if (apkInstalled) {
                SceneOperator.getInstance().deleteScene(listener.scene.sceneId);
            } else {
                listener.callback.onSceneDeleteStart(listener.scene);
                if (SceneOperator.getInstance().deleteScene(listener.scene.sceneId))
                    listener.callback.onSceneDeleted(listener.scene);
                else listener.callback.onSceneDeleteFailed(listener.scene);
            }
        } else {
            listener.callback.onSceneDeleteStart(listener.scene);
            if (SceneOperator.getInstance().deleteScene(listener.scene.sceneId))
                listener.callback.onSceneDeleted(listener.scene);
            else listener.callback.onSceneDeleteFailed(listener.scene);
        }
    }

}
