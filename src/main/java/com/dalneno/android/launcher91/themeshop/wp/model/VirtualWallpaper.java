/*
 * Builds the two fixed entries of the wallpaper list, the system gallery (type 2) and live
 * wallpapers (type 4), as Wallpaper objects with a localized name. For these entries editable()
 * returns -1, editing is always off and delete does nothing.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

import android.content.Context;

import com.dalneno.android.launcher91.personality.R;

/**
 * 虚拟壁纸定义
 */

public class VirtualWallpaper extends Wallpaper {

    // 系统图集ID
    public static final int idOfGallery = 1;
    // 动态壁纸ID
    public static final int idOfLiveWallpaper = 2;

    public static Wallpaper getGalleryWallpaper(Context context) {
        Wallpaper wp = new VirtualWallpaper();
        // The fixed id 1 also makes this entry count as complete, since isCompleted needs a
        // positive id.
        wp.idOfWallpaper = idOfGallery;
        wp.nameOfWallpaper = context.getString(R.string.ts_wp_gallery);
        wp.type = 2;
        return wp;
    }

    public static Wallpaper getLiveWallpaper(Context context) {
        Wallpaper wp = new VirtualWallpaper();
        wp.idOfWallpaper = idOfLiveWallpaper;
        wp.nameOfWallpaper = context.getString(R.string.ts_wp_livewp);
        wp.type = 4;
        return wp;
    }

    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setEditing(boolean edit) {

    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void delete(Context context) {

    }
}
