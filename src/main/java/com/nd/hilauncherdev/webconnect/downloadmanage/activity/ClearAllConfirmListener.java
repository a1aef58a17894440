/*
 * Confirms the clear-all dialog: it closes the dialog and starts ClearAllRunnable on a background
 * thread, so removing the tasks stays off the UI thread.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class ClearAllConfirmListener implements DialogInterface.OnClickListener {
    final BaseDownloadManagerActivity mActivity;

    ClearAllConfirmListener(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ThreadUtil2.runInBackground(new ClearAllRunnable(this));
    }
}
