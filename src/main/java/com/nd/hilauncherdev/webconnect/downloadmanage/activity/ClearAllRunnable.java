/*
 * Removes every task listed in the visible tab from the download manager on a background thread.
 * It then posts ClearListRunnable to the activity's handler, so the adapter itself is emptied on
 * the UI thread.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class ClearAllRunnable implements Runnable {
    private final ClearAllConfirmListener mClearListener;

    ClearAllRunnable(ClearAllConfirmListener clearListener) {
        mClearListener = clearListener;
    }

    @Override
    public void run() {
        // The tab is resolved when the runnable runs, not when the dialog was confirmed, so it
        // follows whichever screen is showing at that moment.
        BaseDownloadManagerActivity.Tab tab = BaseDownloadManagerActivity.Tab.fromIndex(
                mClearListener.mActivity.mTabContainer.getTabContent().getCurrentScreen());
        if (tab.mFileTypes != null) {
            DownloadListAdapter adapter = (DownloadListAdapter) tab.mListAdapter;
            // When the adapter is missing or empty, no tasks are removed and no UI update is
            // posted.
            if (adapter != null && adapter.getCount() > 0) {
                BaseDownloadInfo item;
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    item = (BaseDownloadInfo) adapter.getItem(i);
                    mClearListener.mActivity.mDownloadManager.removeTask(item.getIdentification());
                }
                mClearListener.mActivity.mHandler.post(new ClearListRunnable(this, adapter, tab));
            }
        }
    }
}
