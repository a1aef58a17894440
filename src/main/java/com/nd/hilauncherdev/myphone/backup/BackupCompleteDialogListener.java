/*
 * Confirm button of the single-backup result dialog. It dismisses the dialog and, while a restore
 * is running, asks to uninstall the package just handled, reaching the context through the
 * handler's manager.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;

class BackupCompleteDialogListener implements DialogInterface.OnClickListener {
    final BackupCompleteHandler owner;
    final String packageName;

    BackupCompleteDialogListener(final BackupCompleteHandler handler, final String s) {
        owner = handler;
        packageName = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (BackupConfig.isRestoreRunning) {
            PackageUtils.uninstallPackage(owner.owner.context, packageName);
        }
    }
}
