/*
 * Handles the backup dialog being cancelled. It clears the manager's dialogShown flag and, while a
 * restore is running, asks to uninstall the package named by backupDir.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class BackupCancelDialogListener implements DialogInterface.OnCancelListener {
    final AppBackupManager owner;
    final String backupDir;

    BackupCancelDialogListener(final AppBackupManager owner1, final String s) {
        owner = owner1;
        backupDir = s;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dialogShown = false;
        if (BackupConfig.isRestoreRunning) {
            PackageUtils.uninstallPackage(owner.context, backupDir);
        }

    }
}
