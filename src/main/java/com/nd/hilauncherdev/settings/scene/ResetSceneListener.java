package com.nd.hilauncherdev.settings.scene;

import android.content.DialogInterface;

/**
 * Confirms the reset dialog: the current scene is reset in the background.
 */
class ResetSceneListener implements DialogInterface.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    ResetSceneListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSceneInBackground();
    }
}
