package com.nd.hilauncherdev.widget.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the search widget when the launcher asks for it.
 */
class SearchWidgetRefreshReceiver extends BroadcastReceiver {

    final WidgetView widgetView;

    SearchWidgetRefreshReceiver(WidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widgetView.onRefresh();
    }
}
