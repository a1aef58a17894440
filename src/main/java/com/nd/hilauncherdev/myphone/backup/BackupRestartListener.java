/*
 * Dialog button that runs the manager's startBackup again with the same APK path and package name.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

class BackupRestartListener implements DialogInterface.OnClickListener {
    final AppBackupManager owner;
    final String apkPath;
    final String packageName;

    BackupRestartListener(AppBackupManager appbackupmanager, String apkPath, String packageName) {
        owner = appbackupmanager;
        this.apkPath = apkPath;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        owner.startBackup(apkPath, packageName);
    }
}
