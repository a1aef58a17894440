/*
 * Runs on the UI thread with the result flags. If the first flag is true, it starts a reload of
 * the downloads; if the array is null, empty or starts with false, every tab with file types shows
 * its no-data view.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

class ShowNoDataRunnable implements Runnable {
    final DownloadResultCallback mOwner;
    final Boolean[] mValues;

    ShowNoDataRunnable(DownloadResultCallback downloadResultCallback,
                       Boolean[] values) {
        mOwner = downloadResultCallback;
        mValues = values;
    }

    public void run() {
        if ((mValues != null && mValues.length > 0) && mValues[0]) {
            mOwner.mActivity.reloadDownloads();
        } else {
            BaseDownloadManagerActivity.Tab[] tabs = BaseDownloadManagerActivity.getTabs();
            int count = tabs.length;
            for (int i = 0; i < count; i++) {
                BaseDownloadManagerActivity.Tab tab = tabs[i];
                if (tab.mFileTypes != null) {
                    tab.showNoData(true);
                }
            }
        }
    }
}
