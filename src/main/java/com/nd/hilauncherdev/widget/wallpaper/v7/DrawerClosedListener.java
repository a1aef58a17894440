/*
 * On drawer close, plays the arrow animation and keeps its end pose, switches the toggle text and
 * schedules the panel's auto-hide, so a closed drawer counts down to hiding.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SlidingDrawer;

class DrawerClosedListener implements SlidingDrawer.OnDrawerCloseListener {
    final WallpaperWidgetDrawer owner;

    DrawerClosedListener(WallpaperWidgetDrawer widgetDrawer) {
        owner = widgetDrawer;
    }

    @SuppressWarnings("deprecation")
    public void onDrawerClosed() {
        Animation animation = AnimationUtils.loadAnimation(owner.context, 2130968665);
        animation.setFillAfter(true);
        owner.arrowImage.startAnimation(animation);
        owner.toggleText.setText(2131297788);
        owner.scheduleHide();
    }
}
