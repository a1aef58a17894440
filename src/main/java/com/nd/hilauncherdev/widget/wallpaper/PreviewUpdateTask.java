/*
 * Applies a loaded wallpaper to the preview view in order: it stores the item, calls loadBitmap
 * with it, then clears the view's loading flag.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

class PreviewUpdateTask implements Runnable {

    final WallpaperItem item;
    final FloatPreviewCallback owner;

    PreviewUpdateTask(FloatPreviewCallback callback, WallpaperItem wallpaperItem) {
        this.owner = callback;
        this.item = wallpaperItem;
    }

    @Override
    public void run() {
        this.owner.view.wallpaper = this.item;
        this.owner.view.loadBitmap();
        this.owner.view.loading = false;
    }
}
