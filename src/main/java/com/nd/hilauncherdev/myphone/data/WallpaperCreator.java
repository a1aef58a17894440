/*
 * Supplies the wallpaper entry, whose intent targets the theme shop activity with the tab extra
 * set to wallpaper.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class WallpaperCreator implements DataSource {
    @Override
    public AppInfo load(Context context) {
        return MyPhoneDataFactory.createWallpaperEntry(context);
    }
}
