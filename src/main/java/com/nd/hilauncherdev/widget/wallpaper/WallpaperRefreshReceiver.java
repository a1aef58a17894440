/*
 * Rebuilds the widget's paints and icon layout when its broadcast arrives, then relayouts the
 * preview frame and widget and redraws; the intent is not read.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WallpaperRefreshReceiver extends BroadcastReceiver {
    final WallpaperWidget1x1 widget;

    WallpaperRefreshReceiver(WallpaperWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widget.initPaints();
        widget.updateIconLayout();
        widget.previewFrame.requestLayout();
        widget.requestLayout();
        widget.invalidate();
    }
}
