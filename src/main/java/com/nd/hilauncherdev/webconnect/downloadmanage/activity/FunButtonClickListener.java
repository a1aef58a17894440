/*
 * Handles the action button of a row. It looks up the state helper when the click happens, rebinds
 * the row with it, and then lets that helper carry out the action for the record.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.view.View;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.DownloadStateHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.state.StateHelper;

class FunButtonClickListener implements View.OnClickListener {
    private final DownloadListAdapter mAdapter;
    private final BaseDownloadInfo mInfo;
    private final DownloadItemViewHolder mHolder;

    FunButtonClickListener(DownloadListAdapter adapter, BaseDownloadInfo info,
                           DownloadItemViewHolder holder) {
        mAdapter = adapter;
        mInfo = info;
        mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // The state is read when the click happens, not when the row was bound, so the action
        // matches the record's current state.
        DownloadStateHelper helper = StateHelper.fromState(mInfo.getState()).getHelper();

        if (helper != null) {
            helper.bindView(mHolder, mInfo);
            helper.onActionClick(mAdapter.mActivity, mHolder, mInfo);
        }
    }
}
