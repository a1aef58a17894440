/*
 * Broadcast receiver that calls the widget's refreshAll on each broadcast it receives, ignoring
 * the intent's action and extras.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WidgetRefreshReceiver2 extends BroadcastReceiver {

    final CleanerWidget1x1 widget;

    WidgetRefreshReceiver2(CleanerWidget1x1 widget) {
        super();
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.refreshAll();
    }

}
