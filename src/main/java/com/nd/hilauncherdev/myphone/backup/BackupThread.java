/*
 * Cancellable batch backup that copies each item's APK in list order. After each item it appends
 * an outcome line to the manager's messageBuilder and posts index+1 to the progress handler. If
 * the loop ends without cancel, it refreshes the app cache and posts itemCount to the manager's
 * handler. cancel only sets a flag checked before each item, so a copy already started runs to its
 * end.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupConfig;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

import java.io.File;
import java.util.List;

class BackupThread extends CancellableThread {
    private boolean cancelled;
    final AppBackupManager owner;
    /**
     * Loop bound: items.get is called for indices 0 to itemCount-1, so it must not exceed the list
     * size.
     */
    final int itemCount;
    final List items;
    final Handler handler;

    BackupThread(final AppBackupManager owner1, final int count, final List list, final Handler handler1) {
        owner = owner1;
        itemCount = count;
        items = list;
        handler = handler1;
    }

    @Override
    public void run() {
        int backupSuccessCount = 0;
        for (int index = 0; index < itemCount; index++) {
            BackupDataItem item = (BackupDataItem)items.get(index);
            if (!cancelled) {
                switch (BackupUtil.copyApkFile(item.apkPath, item.packageName)) {
                    case -3:
                        owner.messageBuilder.append(item.appName + " " + owner.context.getString(R.string.myphone_backup_nofound));
                        break;
                    case -2:
                        backupSuccessCount++;
                        owner.messageBuilder.append(item.appName + " " + owner.context.getString(R.string.myphone_backup_sueecss));
                        break;
                    case -1:
                        File temp = new File(FileUtils.getDirPath(BackupConfig.appBackupDir) + "/" + item.packageName + ".apk");
                        if (temp.exists()) {
                            temp.delete();
                        }
                        owner.messageBuilder.append(item.appName + " " + owner.context.getString(R.string.myphone_backup_error));
                }
                owner.messageBuilder.append("\n");
                // Progress counts from 1. For example, after the third of 5 items the handler
                // receives 3, and the last item sends 5, which a progress handler built with a
                // maximum of 5 treats as completion.
                handler.sendEmptyMessage(index + 1);
            } else {
                break;
            }
        }
        // This blank line is appended even after a cancel.
        owner.messageBuilder.append("\n");
        // A cancelled run skips both the cache refresh and the final message.
        if (!cancelled) {
            owner.cache.refresh("app");
            owner.handler.sendEmptyMessage(itemCount);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
