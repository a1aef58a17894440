/*
 * Closes BackupAppMainActivity when the view it is attached to is clicked.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    FinishClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
