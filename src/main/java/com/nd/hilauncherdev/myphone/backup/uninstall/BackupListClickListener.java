/*
 * Handles the backup button of the batch-uninstall prompt. It records the "don't ask again"
 * checkbox, closes the dialog and hands the whole list to AppBackupManager for backup.
 */
package com.nd.hilauncherdev.myphone.backup.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.PromptSettings;
import com.nd.hilauncherdev.myphone.backup.AppBackupManager;

import java.util.List;

final class BackupListClickListener implements DialogInterface.OnClickListener {

    final View modifyView;
    final Context context;
    final List backupList;

    BackupListClickListener(View modifyView, Context context, List backupList) {
        this.modifyView = modifyView;
        this.context = context;
        this.backupList = backupList;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checkbox is looked up in the view the dialog was built with, so this view must be
        // the one passed to the dialog.
        CheckBox check_alert = (CheckBox) modifyView.findViewById(R.id.checkbox_alert);
        if (check_alert.isChecked()) {
            PromptSettings.setBackupPromptEnabled(AppContext.getApplicationContext(), false);
        }

        dialog.dismiss();


        // Nothing is uninstalled here; backupApps receives the list exactly as it was given.
        AppBackupManager backupManager = new AppBackupManager(context);
        backupManager.backupApps(backupList);
    }
}
