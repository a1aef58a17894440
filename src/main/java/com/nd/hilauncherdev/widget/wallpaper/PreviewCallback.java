package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

/**
 * Hears of each wallpaper that WallpaperLoader has read.
 */
public interface PreviewCallback {

    void onPreviewLoaded(WallpaperItem wallpaperItem);
}
