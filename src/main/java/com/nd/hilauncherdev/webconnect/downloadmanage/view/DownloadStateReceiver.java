/*
 * Forwards every received broadcast unchanged to its owning view's handleDownloadIntent, which
 * filters intents itself.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载状态广播接收器
 */
class DownloadStateReceiver extends BroadcastReceiver {

    final DownloadItemView owner;

    DownloadStateReceiver(DownloadItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.handleDownloadIntent(intent);
    }
}
