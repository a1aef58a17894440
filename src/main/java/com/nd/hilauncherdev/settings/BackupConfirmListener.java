package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * Confirms the backup dialog: runs the backup in the background.
 */
class BackupConfirmListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    BackupConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new BackupTask(activity).execute();
    }

}
