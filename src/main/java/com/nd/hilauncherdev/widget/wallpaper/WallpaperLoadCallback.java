package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

/**
 * Hears whether a wallpaper preview could be read.
 */
public interface WallpaperLoadCallback {

    void onLoaded(WallpaperItem wallpaper);

    void onFailed();
}
