/*
 * Handles the no-backup choice of the single-app prompt. It stores the "don't ask again" choice,
 * dismisses the dialog, requests the uninstall and clears the running flag that
 * BackupUtil.showBackupDialog set.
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

final class SingleUninstallClickListener implements DialogInterface.OnClickListener {

    final View modifyView;
    final Context context;
    final String packageName;

    SingleUninstallClickListener(View modifyView, Context context, String packageName) {
        this.modifyView = modifyView;
        this.context = context;
        this.packageName = packageName;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckBox check_alert = (CheckBox) modifyView.findViewById(R.id.checkbox_alert);
        // A checked box disables the prompt through PromptSettings, so later uninstalls in
        // BackupUtil skip the dialog.
        if (check_alert.isChecked()) {
            PromptSettings.setBackupPromptEnabled(AppContext.getApplicationContext(), false);
        }
        dialog.dismiss();

        PackageUtils.uninstallApp(context, packageName);
        // The flag is cleared only after uninstallApp is called, which ends the state that
        // showBackupDialog began.
        BackupConfig.isRestoreRunning = false;
    }
}
