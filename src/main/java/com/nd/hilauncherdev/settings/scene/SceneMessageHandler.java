/*
 * Receives the reset result on the handler's thread. It always dismisses the progress dialog first
 * and ignores messages whose obj is not a SceneStateEnum. For any state other than SUCCESS, it
 * shows the scene error for that state.
 */
package com.nd.hilauncherdev.settings.scene;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * Message handler in {@link HomeSceneModeSettingsActivity}
 */

class SceneMessageHandler extends Handler {
    private final HomeSceneModeSettingsActivity activity;
    private final ProgressDialog dialog;

    SceneMessageHandler(HomeSceneModeSettingsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message) {

        dialog.dismiss();

        if (message.obj == null || !(message.obj instanceof SceneStateEnum)) {
            return;
        }

        SceneStateEnum state = (SceneStateEnum) message.obj;
        if (state != SceneStateEnum.SUCCESS) {
            SceneManager.showSceneStateError(activity.hostContext, state);
        }
    }
}
