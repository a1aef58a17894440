/*
 * Worker body for a scene reset. It fetches the applied scene, resets it through the SceneManager
 * instance and sends the returned state as the message obj. The handler then delivers it on its
 * own thread, whatever state resetScene returned.
 */
package com.nd.hilauncherdev.settings.scene;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * Resets the applied scene and posts the resulting state to the handler.
 */

class SceneStateRunnable implements Runnable {
    private final HomeSceneModeSettingsActivity activity;
    private final Handler handler;

    SceneStateRunnable(HomeSceneModeSettingsActivity activity, Handler messageHandler) {
        this.activity = activity;
        handler = messageHandler;
    }

    @Override
    public void run() {
        SceneData scene = SceneManager.getInstance(activity.hostContext).getAppliedScene();
        SceneStateEnum state = SceneManager.getInstance(activity.hostContext).resetScene(scene);
        Message message = new Message();
        message.obj = state;
        handler.sendMessage(message);
    }
}
