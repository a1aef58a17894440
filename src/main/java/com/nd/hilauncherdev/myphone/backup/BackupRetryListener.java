package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

/**
 * Retry button: runs backupIfExists again with the same title, APK path and package name.
 */
class BackupRetryListener implements DialogInterface.OnClickListener {
    final AppBackupManager owner;
    final String title;
    final String apkPath;
    final String packageName;

    BackupRetryListener(AppBackupManager appbackupmanager, String title, String apkPath, String packageName) {
        owner = appbackupmanager;
        this.title = title;
        this.apkPath = apkPath;
        this.packageName = packageName;
    }


    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        owner.backupIfExists(title, apkPath, packageName);
    }

}
