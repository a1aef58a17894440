/*
 * Back button of BackupDataActivity: it closes the screen and passes pendingIndex as the result
 * code, so a value set by StartBackupClickListener reaches the caller.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class BackupDataBackListener implements View.OnClickListener {
    final BackupDataActivity activity;

    BackupDataBackListener(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(activity.pendingIndex);
        activity.finish();
    }
}
