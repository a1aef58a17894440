/*
 * Receives a loaded wallpaper and reposts it through View.post as a PreviewUpdateTask, so the
 * preview view is changed only on its UI thread.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

class FloatPreviewCallback implements com.nd.hilauncherdev.widget.wallpaper.PreviewCallback {

    final FloatPreviewView view;


    FloatPreviewCallback(FloatPreviewView previewView) {
        this.view = previewView;
    }


    @Override
    public void onPreviewLoaded(WallpaperItem wallpaperItem) {
        this.view.post(new PreviewUpdateTask(this, wallpaperItem));
    }
}
