/*
 * Sets the image at the given path as the wallpaper, clears the crop screen's temporary wallpaper,
 * then broadcasts ACTION_FINISH_CHANGE, all on whatever thread runs the task.
 */
package com.nd.hilauncherdev.wallpaper;

import android.content.Intent;

import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.util.WallpaperUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

class ApplyWallpaperTask implements Runnable {
    final WallpaperChangeService service;
    final String path;

    ApplyWallpaperTask(WallpaperChangeService service, String path) {
        this.service = service;
        this.path = path;
    }

    @Override
    public void run() {
       WallpaperUtil2.applyWallpaperDirectly(
                LauncherConstants.getApplicationContext(),
                path
        );
       CropImageActivity.clearTempWallpaper(LauncherConstants.getApplicationContext());
       // Sent only after both calls above return, so receivers react once the wallpaper is applied
       // and the temporary copy is gone.
       Intent intent = new Intent(WallpaperChangeService.ACTION_FINISH_CHANGE);
       LauncherConstants.getApplicationContext().sendBroadcast(intent);
    }
}
