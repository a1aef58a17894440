/*
 * Starts an asynchronous wallpaper load. load returns at once if the repository or callback is
 * null. Otherwise it stores the callback, calls prepare on the calling thread, and submits a
 * WallpaperLoadTask through ThreadUtil2 that reports back through that callback.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;

class WallpaperLoader {

    com.nd.hilauncherdev.widget.wallpaper.PreviewCallback listener;

    public void load(Context context, WallpaperRepository repository, com.nd.hilauncherdev.widget.wallpaper.PreviewCallback callback) {
        if ((repository == null) || (callback == null)) {
            return;
        }
        this.listener = callback;
        repository.prepare(context);
        ThreadUtil2.submit(new WallpaperLoadTask(this, repository, context));
    }

}
