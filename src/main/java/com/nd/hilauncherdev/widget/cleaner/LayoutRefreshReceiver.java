/*
 * Forces the 2x1 widget to lay out and redraw on any broadcast it receives, without reading the
 * intent.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LayoutRefreshReceiver extends BroadcastReceiver {
    final CleanerWidget2x1 widget;

    LayoutRefreshReceiver(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.requestLayout();
        widget.invalidate();
    }
}
