/*
 * Reacts to a broadcast for the 2x1 widget: unless it was sent before the scheduler's last time,
 * it marks the widget as cleaning and closes any result float view.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CleanerDataReceiver extends BroadcastReceiver {
    final CleanerWidget2x1 widget;

    CleanerDataReceiver(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing send time defaults to now, so such a broadcast passes unless lastTime lies in
        // the future.
        long sendTime = intent.getLongExtra("sendBroadcateTime", System.currentTimeMillis());
        if (widget.scheduler != null && sendTime >= widget.scheduler.getLastTime()) {
            widget.isCleaning = true;
            if (widget.scheduler.getResultShowing()) {
                widget.scheduler.dismissFloatView();
            }
        }
    }
}
