/*
 * Runs on the main thread once LoadAppsThread has filled the activity's data. It switches the
 * screen from loading to either the empty message or the sorted app list.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ListUpdateHandler extends Handler {
    final FireWallMainActivity activity;

    ListUpdateHandler(FireWallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingIndicator != null) {
            activity.loadingIndicator.setVisibility(View.GONE);
        }
        // An empty uids set means no rule and no appUid extra, so the empty message is shown. If
        // uids is non-empty but every package was protected, the list is shown with no rows.
        if (activity.uids.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.appListView.setVisibility(View.VISIBLE);
            activity.partitionApps();
            activity.adapter = new AppListAdapter(activity, activity.apps);
            activity.appListView.setAdapter(activity.adapter);
        }
    }
}
