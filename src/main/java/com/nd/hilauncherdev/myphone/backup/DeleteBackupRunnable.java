/*
 * Stops the backup thread registered under a package name in DownloadStateManager and removes that
 * entry. After a 100 ms pause it sends -1 to the activity's handler, which hides the download
 * area.
 */
package com.nd.hilauncherdev.myphone.backup;

import com.nd.hilauncherdev.myphone.util.download.DownloadStateManager;

class DeleteBackupRunnable implements Runnable {
    final BackupDataActivity activity;
    final String packageName;

    DeleteBackupRunnable(BackupDataActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        DownloadStateManager cache = DownloadStateManager.getInstance();
        CancellableThread thread = (CancellableThread) cache.get(packageName);
        if (thread != null) {
            thread.cancel();
            cache.remove(packageName);
        }
        try {
            // The pause happens even when no thread was registered for the package.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(-1);
    }
}
