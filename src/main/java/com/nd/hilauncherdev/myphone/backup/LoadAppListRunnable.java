/*
 * Rebuilds BackupAppMainActivity.appList from the backup APK names. Each name becomes a
 * BackupRecord through activity.buildBackupItem, null results are skipped, and message 0 then
 * tells the handler to show the list.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.pm.PackageManager;

import com.nd.hilauncherdev.myphone.backup.domain.BackupRecord;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

class LoadAppListRunnable implements Runnable {
    final BackupAppMainActivity activity;

    LoadAppListRunnable(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is cleared before the pause, so it stays empty while it reloads.
        activity.appList.clear();

        try {
            Thread.sleep(200L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        // Size format with two decimals and a trailing M, e.g. 3.456 becomes "3.46M".
        DecimalFormat df = new DecimalFormat("#0.00M");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PackageManager pm = activity.getPackageManager();
        List packages = BackupUtil.listBackupApks();
        Iterator iterator = packages.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String name = (String) iterator.next();
            BackupRecord item = activity.buildBackupItem(name, df, format, pm);
            if (item != null) {
                activity.appList.add(item);
            }
        } while (true);
        // Sent even when no backups exist, so the handler still hides the loading view.
        activity.handler.sendEmptyMessage(0);
    }
}
