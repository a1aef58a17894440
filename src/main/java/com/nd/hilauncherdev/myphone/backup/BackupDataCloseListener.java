/*
 * Close button of BackupDataActivity: like back and cancel, it returns pendingIndex as the result
 * code and then finishes the screen.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class BackupDataCloseListener implements View.OnClickListener {
    final BackupDataActivity activity;

    BackupDataCloseListener(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(activity.pendingIndex);
        activity.finish();
    }
}
