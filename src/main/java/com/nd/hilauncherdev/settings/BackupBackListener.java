package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Header back button; it closes the backup and reset screen.
 */
class BackupBackListener implements View.OnClickListener {

    final BackupResetSettingsActivity activity;

    BackupBackListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
