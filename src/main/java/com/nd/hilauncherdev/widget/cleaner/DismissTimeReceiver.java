/*
 * Broadcast receiver that turns off the menu's float view and dismisses a showing result, but only
 * for broadcasts stamped no earlier than the controller's last recorded time.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DismissTimeReceiver extends BroadcastReceiver {

    final CleanerForTopMenu menu;

    DismissTimeReceiver(CleanerForTopMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a timestamp is treated as sent now, so it counts as fresh.
        long sendBroadcateTime = intent.getLongExtra("sendBroadcateTime", System.currentTimeMillis());
        // Nothing happens without a controller, and a broadcast stamped earlier than the last time
        // is stale and ignored.
        if (menu.floatViewController != null && sendBroadcateTime >= menu.floatViewController.getLastTime()) {
            menu.floatViewDisabled = true;
            if (menu.floatViewController.getResultShowing()) {
                menu.floatViewController.dismissFloatView();
            }
        }
    }

}
