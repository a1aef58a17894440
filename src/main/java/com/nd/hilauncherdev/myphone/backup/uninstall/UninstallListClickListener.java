/*
 * Handles the no-backup choice of the batch-uninstall prompt. After storing the "don't ask again"
 * choice and dismissing the dialog, it requests an uninstall for each listed package and clears
 * BackupConfig.isRestoreRunning.
 */
package com.nd.hilauncherdev.myphone.backup.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.PromptSettings;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;

import java.util.List;

final class UninstallListClickListener implements DialogInterface.OnClickListener {

    final View modifyView;
    final List uninstallList;
    final Context context;

    UninstallListClickListener(View modifyView, List uninstallList, Context context) {
        this.modifyView = modifyView;
        this.uninstallList = uninstallList;
        this.context = context;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckBox check_alert = (CheckBox) modifyView.findViewById(R.id.checkbox_alert);
        // This is the same checkbox view that BackupListClickListener reads, because
        // BackupUtil.confirmBatchUninstall gives both listeners the one inflated view.
        if (check_alert.isChecked()) {
            PromptSettings.setBackupPromptEnabled(AppContext.getApplicationContext(), false);
        }
        dialog.dismiss();

        // Elements must be BackupDataItem objects. One uninstall request is made per item in list
        // order, and an empty list only clears the flag.
        for (BackupDataItem backupItem : (List<BackupDataItem>) uninstallList) {
            PackageUtils.uninstallApp(context, backupItem.packageName);
        }
        BackupConfig.isRestoreRunning = false;
    }
}
