/*
 * Applies the loaded backup list to BackupAppMainActivity: message 0 shows the list with its
 * adapter, hides the loading view and sets edit mode according to whether appList is empty. Every
 * message, whatever its code, then dismisses the activity's progress dialog if it is showing.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BackupAppMainHandler extends Handler {
    final BackupAppMainActivity activity;

    BackupAppMainHandler(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by LoadAppListRunnable once appList has been rebuilt.
            case 0:
                activity.unusedFlag = true;
                activity.appListView.setVisibility(View.VISIBLE);
                activity.appListView.setAdapter(activity.listAdapter);
                activity.downloadingView.setVisibility(View.GONE);
                activity.onEditModeChanged(activity.appList.size() == 0);
                break;
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
