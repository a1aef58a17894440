package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

/**
 * Retry button: runs backupIfExists again with the same APK path, package name and app name.
 */
class BackupRetryListener implements DialogInterface.OnClickListener {
    final AppBackupManager owner;
    final String apkPath;
    final String packageName;
    final String appName;

    BackupRetryListener(AppBackupManager appbackupmanager, String s, String s1, String s2) {
        owner = appbackupmanager;
        apkPath = s;
        packageName = s1;
        appName = s2;
    }


    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        owner.backupIfExists(apkPath, packageName, appName);
    }

}
