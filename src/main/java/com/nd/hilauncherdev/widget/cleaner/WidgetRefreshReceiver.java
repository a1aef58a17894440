/*
 * Bridges broadcasts to CleanerWidget2x1.refreshData without reading the intent's action or
 * extras, so the filter used at registration decides when refreshes happen.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器，收到广播时刷新widget数据
 */
class WidgetRefreshReceiver extends BroadcastReceiver {
    final CleanerWidget2x1 widget;

    WidgetRefreshReceiver(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.refreshData();
    }
}
