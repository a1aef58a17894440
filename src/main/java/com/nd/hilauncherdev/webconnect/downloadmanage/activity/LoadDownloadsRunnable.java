/*
 * Runs on a background thread: it loads the manager's tasks into the per-tab lists and then posts
 * RefreshTabRunnable to the activity's handler to update the UI.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

class LoadDownloadsRunnable implements Runnable {
    final BaseDownloadManagerActivity mActivity;

    LoadDownloadsRunnable(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.distributeDownloads(mActivity.mDownloadManager.getDownloadTasks());
        mActivity.mHandler.post(new RefreshTabRunnable(this));
    }
}
