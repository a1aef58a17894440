/*
 * Timer task posted by scheduleHide that hides the drawer panel once the delay expires.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

class HideDrawerRunnable implements Runnable {
    final WallpaperWidgetDrawer owner;

    HideDrawerRunnable(WallpaperWidgetDrawer widgetDrawer) {
        owner = widgetDrawer;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
