/*
 * Copies each listed APK in turn on a worker thread and records each item's outcome text. When
 * every item has been tried, it sends an empty message 0 to the given handler, which shows the
 * result. Unlike BackupThread, it sends no progress and has no cancel.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

import java.io.File;
import java.util.List;

class BackupSummaryRunnable implements Runnable {
    final AppBackupManager owner;
    final List items;
    final StringBuilder messageBuilder;
    final Handler handler;

    BackupSummaryRunnable(final AppBackupManager owner1, final List list, final StringBuilder builder, final Handler handler1) {
        owner = owner1;
        items = list;
        messageBuilder = builder;
        handler = handler1;
    }

    @Override
    public void run() {
        // Outside a Chinese locale, a space separates the app name from the outcome text; in a
        // Chinese locale the two are joined directly.
        String mark;
        if (!DeviceUtils.isChineseLocale(owner.context)) {
            mark = " ";
        } else {
            mark = "";
        }
        for (BackupDataItem item : (List<BackupDataItem>)items) {
            switch (BackupUtil.copyApkFile(item.apkPath, item.packageName)) {
                case -3:
                    owner.messageBuilder.append(item.appName + mark + owner.context.getString(R.string.myphone_backup_nofound));
                    break;
                case -2:
                    messageBuilder.append(item.appName + mark + owner.context.getString(R.string.myphone_backup_sueecss));
                    break;
                // A failed copy removes <backup dir>/<package>.apk if present, so no copy is kept
                // for that item.
                case -1:
                    File temp = new File(FileUtils.getDirPath(BackupConfig.appBackupDir) + "/" + item.packageName + ".apk");
                    if (temp.exists()) {
                        temp.delete();
                    }
                    owner.messageBuilder.append(item.appName + mark + owner.context.getString(R.string.myphone_backup_error));
            }
            messageBuilder.append("\n");
        }
        // Sent once, after the loop, so the handler reads the summary only when it is complete.
        handler.sendEmptyMessage(0);
    }
}
