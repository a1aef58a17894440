/*
 * Reloads LauncherAnimationHelp's static wallpaper bitmap on a background thread, clearing and
 * fetching it again under the shared lock.
 */
package com.nd.hilauncherdev.launcher;

/**
 * 后台获取壁纸位图的线程
 */
final class WallpaperLoadThread extends Thread {

    @Override
    public void run() {
        synchronized (LauncherAnimationHelp.lock) {
            LauncherAnimationHelp.wallPaperBitmap = null;
            LauncherAnimationHelp.wallPaperBitmap = LauncherAnimationHelp
                    .getWallpaperByService(8);
        }
    }

}
