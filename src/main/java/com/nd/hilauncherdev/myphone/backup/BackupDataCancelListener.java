/*
 * Cancel button of BackupDataActivity: it finishes the screen and returns pendingIndex as the
 * result code, so the caller can tell whether a backup was started.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class BackupDataCancelListener implements View.OnClickListener {
    final BackupDataActivity activity;

    BackupDataCancelListener(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(activity.pendingIndex);
        activity.finish();
    }
}
