/*
 * Runs on the UI thread after ClearAllRunnable has removed the tasks: it empties the adapter,
 * redraws the list and switches the tab to its no-data view.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

class ClearListRunnable implements Runnable {
    final ClearAllRunnable mParentTask;
    final DownloadListAdapter mAdapter;
    final BaseDownloadManagerActivity.Tab mTab;

    ClearListRunnable(ClearAllRunnable clearAllRunnable,
                      DownloadListAdapter adapter, BaseDownloadManagerActivity.Tab tab) {
        mParentTask = clearAllRunnable;
        mAdapter = adapter;
        mTab = tab;
    }

    @Override
    public void run() {
        if (mAdapter != null) {
            mAdapter.clearItems();
            mAdapter.notifyDataSetChanged();
            mTab.showNoData(true);
        }
    }
}
