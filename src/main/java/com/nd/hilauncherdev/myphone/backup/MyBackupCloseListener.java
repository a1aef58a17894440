/*
 * Closes MyBackupActivity when its view is clicked.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class MyBackupCloseListener implements View.OnClickListener {
    final MyBackupActivity activity;

    MyBackupCloseListener(MyBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
