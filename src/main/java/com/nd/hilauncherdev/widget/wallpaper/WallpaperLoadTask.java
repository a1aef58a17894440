/*
 * Background job that WallpaperLoader submits: it asks the repository for one wallpaper with the
 * stored context and passes the result to the loader's listener.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;

import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;

class WallpaperLoadTask implements Runnable {

    final Context context;
    final WallpaperLoader owner;
    final WallpaperRepository source;

    WallpaperLoadTask(WallpaperLoader loader, WallpaperRepository repository, Context context) {
        this.owner = loader;
        this.source = repository;
        this.context = context;
    }

    @Override
    public void run() {

        WallpaperItem wallpaperItem = this.source.loadWallpaper(this.context);
        // The listener is read when the job finishes, so if load ran again in the meantime, the
        // newer callback gets this result.
        if (this.owner.listener != null)
            this.owner.listener.onPreviewLoaded(wallpaperItem);
    }
}
