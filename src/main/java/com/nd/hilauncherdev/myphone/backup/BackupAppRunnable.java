/*
 * Copies one APK into the backup folder on a worker thread. It then reports to the manager's
 * handler, with the copyApkFile result code in what and the package name in obj, so the handler
 * can build the outcome message and clean up a failed copy.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Message;

import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

class BackupAppRunnable implements Runnable {
    final AppBackupManager owner;
    final String apkPath;
    final String packageName;

    BackupAppRunnable(final AppBackupManager owner, final String apkPath, final String packageName) {
        this.owner = owner;
        this.apkPath = apkPath;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = BackupUtil.copyApkFile(apkPath, packageName);
        msg.obj = packageName;
        owner.handler.sendMessage(msg);
    }
}
