/*
 * Handles the backup button of the single-app uninstall prompt. It stores the "don't ask again"
 * choice, closes the dialog, and passes the app's label, public APK path and package name to
 * AppBackupManager.showBackupDialog.
 */
package com.nd.hilauncherdev.myphone.backup.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.PromptSettings;
import com.nd.hilauncherdev.myphone.backup.AppBackupManager;

final class SingleBackupClickListener implements DialogInterface.OnClickListener {

    final View modifyView;
    final PackageInfo packageInfo;
    final Context context;
    final String appName;
    final String packageName;

    SingleBackupClickListener(View modifyView, PackageInfo packageInfo, Context context, String appName, String packageName) {
        this.modifyView = modifyView;
        this.packageInfo = packageInfo;
        this.context = context;
        this.appName = appName;
        this.packageName = packageName;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckBox check_alert = (CheckBox) modifyView.findViewById(R.id.checkbox_alert);
        if (check_alert.isChecked()) {
            PromptSettings.setBackupPromptEnabled(AppContext.getApplicationContext(), false);
        }


        dialog.dismiss();

        // publicSourceDir is read from the PackageInfo captured when the prompt was built, so it
        // is a snapshot taken at that moment.
        String publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
        AppBackupManager bm = new AppBackupManager(context);
        // This listener neither uninstalls the app nor clears BackupConfig.isRestoreRunning.
        bm.showBackupDialog(appName, publicSourceDir, packageName);
    }
}
