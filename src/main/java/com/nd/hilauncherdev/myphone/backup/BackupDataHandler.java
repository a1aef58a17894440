/*
 * Applies background results to BackupDataActivity on the handler's looper thread. Message 0 wraps
 * dataList in a new adapter, shows the list, hides the loading view and sets up the bottom
 * buttons. Message -1 hides the download progress area and shows the bottom bar again.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.myphone.R;

class BackupDataHandler extends Handler {
    final BackupDataActivity activity;

    BackupDataHandler(BackupDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.adapter = new BackupDataAdapter(activity.dataList, activity);
            activity.listView.setAdapter(activity.adapter);
            activity.loadingView.setVisibility(View.GONE);
            activity.initBottomButtons();
        } else if (msg.what == -1) {
            LinearLayout downloadRootView = (LinearLayout) activity.dataView.findViewById(R.id.main_download_layout);
            downloadRootView.setVisibility(View.GONE);
            activity.container.setBottomBgVisibility(View.VISIBLE);
        }
    }
}
