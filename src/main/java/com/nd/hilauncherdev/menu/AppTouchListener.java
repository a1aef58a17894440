/*
 * Launches the recent app bound to a top-menu cell when a touch on that cell ends.
 */
package com.nd.hilauncherdev.menu;

import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

class AppTouchListener implements View.OnTouchListener {

    final TopMenu menu;
    final AppInfo appItem;

    AppTouchListener(TopMenu menu, AppInfo appItem) {
        this.menu = menu;
        this.appItem = appItem;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on ACTION_UP only. Returning false leaves the event unconsumed, so TopMenuAppView's
        // own onTouchEvent still runs and can draw its pressed scale.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            menu.onAppSelected(appItem);
        }
        return false;
    }
}
