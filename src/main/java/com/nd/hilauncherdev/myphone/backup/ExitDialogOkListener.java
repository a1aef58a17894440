/*
 * OK button of the exit dialog: it closes the dialog, marks a backup as running through
 * BackupConfig.isBackupRunning, which backupApps checks before showing a progress dialog, then
 * finishes the activity.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final BackupAppMainActivity activity;

    ExitDialogOkListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackupConfig.isBackupRunning = true;
        activity.finish();
    }
}
