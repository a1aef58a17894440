/*
 * Click handler that starts a menu clean: unless a result is showing, it re-enables the float
 * view, broadcasts a timestamped dismissal, logs an analytics event and runs TopMenuCleanTask on a
 * new thread.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class TopMenuClickListener implements View.OnClickListener {

    final CleanerForTopMenu menu;

    TopMenuClickListener(CleanerForTopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a result is showing.
        if (menu.floatViewController != null && menu.floatViewController.getResultShowing()) {
            return;
        }
        menu.floatViewDisabled = false;
        Intent intent = new Intent("cleanerwidget1x1floatview_dismission_action");
        intent.putExtra("sendBroadcateTime", System.currentTimeMillis());
        menu.getContext().sendBroadcast(intent);
        if (menu.floatViewController != null) {
            // One past now makes this click's own dismissal broadcast, stamped earlier, older than
            // the last time, so DismissTimeReceiver ignores it for this controller.
            menu.floatViewController.setLastTime(System.currentTimeMillis() + 1L);
        }
        if (DeviceUtils.isEnabled(menu.getContext())) {}
        HiAnalytics.submitEvent(menu.widgetContext, 61700501, "3");
        // The clean runs on a fresh thread, so the click returns at once.
        new Thread(new TopMenuCleanTask(this)).start();
    }

}
