/*
 * Binder callback handed to the hidden wallpaper-service getWallpaper calls, which take one; it
 * ignores every change notification.
 */
package com.dalneno.android.launcher91.chargelocker.util;

import android.app.IWallpaperManagerCallback;
import android.app.WallpaperColors;

class Callback extends IWallpaperManagerCallback.Stub {
    @Override
    public void onWallpaperChanged() {
    }

    public void onBlurWallpaperChanged() {
    }

    @Override
    public void onWallpaperColorsChanged(WallpaperColors colors, int which, int userId) {
    }
}
