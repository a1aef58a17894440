/*
 * Builds BackupDataActivity.dataList from every launcher activity. An entry already in
 * activity.backupList only gets its icon refreshed. Any other app goes to a with-backup or a
 * without-backup list, depending on whether packageName + ".apk" is among the backup files. The
 * final order is backupList, then the sorted with-backup items, then the sorted without-backup
 * items, after which message 0 builds the adapter.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.backup.domain.BackupDataItem;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class LoadBackupDataRunnable implements Runnable {
    final BackupDataActivity activity;

    LoadBackupDataRunnable(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List backupList = BackupUtil.listBackupApks();
        List appListWithBackup = new ArrayList();
        List appListWithoutBackup = new ArrayList();
        List appList = PackageUtils.getLauncherActivities(activity.getPackageManager());
        BackupDataItem item;
        for (Iterator iterator = appList.iterator(); iterator.hasNext(); ) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            item = new BackupDataItem();
            item.packageName = resolveInfo.activityInfo.packageName;
            item.className = resolveInfo.activityInfo.name;
            item.appName = resolveInfo.loadLabel(activity.getPackageManager()).toString();
            item.apkPath = resolveInfo.activityInfo.applicationInfo.publicSourceDir;
            item.icon = resolveInfo.loadIcon(activity.getPackageManager());
            int index = activity.findItemIndex(activity.backupList, item.packageName, item.className);
            // Both branches treat an existing entry the same way, copying the freshly loaded icon
            // into it.
            if (backupList.contains(item.packageName + ".apk")) {
                if (index == -1) {
                    appListWithBackup.add(item);
                } else {
                    BackupDataItem backupItem = (BackupDataItem) activity.backupList.get(index);
                    backupItem.icon = item.icon;
                }
            } else {
                if (index == -1) {
                    appListWithoutBackup.add(item);
                } else {
                    BackupDataItem backupItem = (BackupDataItem) activity.backupList.get(index);
                    backupItem.icon = item.icon;
                }
            }
        }
        // Uses BackupDataItem's natural ordering.
        Collections.sort(appListWithBackup);
        Collections.sort(appListWithoutBackup);
        // dataList is appended to, not cleared, so it must be empty before this runs.
        activity.dataList.addAll(activity.backupList);
        activity.dataList.addAll(appListWithBackup);
        activity.dataList.addAll(appListWithoutBackup);

        activity.handler.sendEmptyMessage(0);
    }
}
