/*
 * Calls WallpaperWidget1x1.invalidateAllWidgets when run; it holds no state.
 */
package com.nd.hilauncherdev.widget.wallpaper;

final class WallpaperStopRunnable implements Runnable {
    @Override
    public void run() {
        WallpaperWidget1x1.invalidateAllWidgets();
    }
}
