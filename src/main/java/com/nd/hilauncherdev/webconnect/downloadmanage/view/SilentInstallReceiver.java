package com.nd.hilauncherdev.webconnect.downloadmanage.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 静默安装状态广播接收器, 与下载状态一样交给条目处理
 */
class SilentInstallReceiver extends BroadcastReceiver {

    final DownloadItemView owner;

    SilentInstallReceiver(DownloadItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.handleDownloadIntent(intent);
    }
}
