/*
 * Drives the 2x1 widget's periodic refresh. Each message 0 queues the next one 120000 ms (two
 * minutes) later before doing any work, then refreshes data when there is no launcher or its
 * workspace is not open; other message values are ignored.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.Launcher;

class WidgetHandler extends Handler {
    final CleanerWidget2x1 widget;

    WidgetHandler(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            widget.handler.sendEmptyMessageDelayed(0, 120000L);
            Launcher launcher = LauncherImageUtil.getLauncher();
            if (launcher == null || !launcher.isWorkspaceOpen()) {
                widget.refreshData();
            }
        }
    }
}
