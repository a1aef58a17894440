/*
 * Confirm button of the batch result dialog. It dismisses the dialog and then sends one uninstall
 * request for each BackupDataItem in the handler's item list.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;

import java.util.List;

class BackupResultDialogListener implements DialogInterface.OnClickListener {
    final BackupResultHandler owner;

    BackupResultDialogListener(final BackupResultHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.dismiss();
        for (BackupDataItem bdi : (List<BackupDataItem>)owner.items) {
            PackageUtils.uninstallPackage(owner.owner.context, bdi.packageName);
        }
    }
}
