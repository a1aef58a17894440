/*
 * Background thread that runs refreshAppList off the main thread, then sends an empty message so
 * ListUpdateHandler updates the views.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.os.Handler;

class LoadAppsThread extends Thread {
    final FireWallMainActivity activity;
    final Handler handler;

    LoadAppsThread(FireWallMainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.refreshAppList();
        handler.sendEmptyMessage(0);
    }
}
