/*
 * Button handler for a backup dialog. It dismisses the dialog, clears the manager's dialogShown
 * flag and, while a restore is running, asks to uninstall the package named by backupDir. This
 * matches BackupCancelDialogListener, but for a button press.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class BackupDialogClickListener implements DialogInterface.OnClickListener {
    final AppBackupManager owner;
    final String backupDir;

    BackupDialogClickListener(final AppBackupManager owner1, final String s) {
        owner = owner1;
        backupDir = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dialogShown = false;
        if (BackupConfig.isRestoreRunning) {
            PackageUtils.uninstallPackage(owner.context, backupDir);
        }
    }
}
