/*
 * Confirm button of the exit dialog: it dismisses the dialog, sets BackupConfig.isBackupRunning so
 * that AppBackupManager.backupApps skips its progress dialog, and finishes the activity.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final BackupAppMainActivity activity;

    ExitDialogConfirmListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackupConfig.isBackupRunning = true;
        activity.finish();
    }
}
