package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * Confirms the restore dialog: restores the last backup in the background.
 */
class RestoreConfirmListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    RestoreConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ResetTask(activity).execute();
    }

}
