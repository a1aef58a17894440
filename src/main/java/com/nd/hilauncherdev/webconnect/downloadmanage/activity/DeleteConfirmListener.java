/*
 * Confirms a single delete: it removes the task from the download manager, drops the same record
 * from the adapter and redraws the list, all on the dialog's click thread.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BaseDownloadManagerActivity mActivity;
    final BaseDownloadInfo mInfo;
    final DownloadListAdapter mAdapter;
    final BaseDownloadManagerActivity.Tab mTab;

    DeleteConfirmListener(BaseDownloadManagerActivity activity,
                          BaseDownloadInfo info, DownloadListAdapter adapter, BaseDownloadManagerActivity.Tab tab) {
        mActivity = activity;
        mInfo = info;
        mAdapter = adapter;
        mTab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mActivity.mDownloadManager.removeTask(mInfo.getIdentification());
        mAdapter.removeItem(mInfo);
        mAdapter.notifyDataSetChanged();
        // Only the removal of the last row switches the tab to its no-data view and disables its
        // clear button.
        if (mAdapter.getCount() == 0) {
            mTab.showNoData(true);
        }
    }
}
