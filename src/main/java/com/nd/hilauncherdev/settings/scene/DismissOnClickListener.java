/*
 * Dialog button handler that dismisses the activity's current resetDialog, whichever button index
 * it receives.
 */
package com.nd.hilauncherdev.settings.scene;

import android.content.DialogInterface;

/**
 * Dismiss the displayed dialog.
 */
class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    DismissOnClickListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetDialog.dismiss();
    }
}
