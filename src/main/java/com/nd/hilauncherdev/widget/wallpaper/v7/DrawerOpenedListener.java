/*
 * On drawer open, plays the arrow animation held at its end, switches the toggle text, logs an
 * analytics event and cancels the auto-hide so the panel stays up while the drawer is open.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SlidingDrawer;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class DrawerOpenedListener implements SlidingDrawer.OnDrawerOpenListener {
    final WallpaperWidgetDrawer owner;

    DrawerOpenedListener(WallpaperWidgetDrawer widgetDrawer) {
        owner = widgetDrawer;
    }

    @SuppressWarnings("deprecation")
    public void onDrawerOpened() {
        Animation animation = AnimationUtils.loadAnimation(owner.context, 2130968666);
        animation.setFillAfter(true);
        owner.arrowImage.startAnimation(animation);

        owner.toggleText.setText(2131297786);

        HiAnalytics.submitEvent(owner.context, 63000507, "ck");

        // The timer restarts on a close or a later show2.
        owner.cancelHide();
    }
}
