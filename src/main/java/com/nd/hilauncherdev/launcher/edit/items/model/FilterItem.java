/*
 * Entry for the wallpaper and filter pickers, where itemKind tells fixed action entries apart from
 * image files. Kinds given by these factories and by ItemLists: 0 none, 1 wallpaper-directory
 * file, 2 more, 3 scene, 4 camera, 9 custom-directory image, 10 favourite, 11 gallery.
 */
package com.nd.hilauncherdev.launcher.edit.items.model;

import android.content.Context;

import com.nd.hilauncherdev.R;

public class FilterItem extends BaseItem {

    public static final String NO_FILTER = "no_filter";
    public static final int FILTER_KIND_0 = 0;
    public static final int FILTER_KIND_1 = 1;
    public static final int FILTER_KIND_2 = 2;
    public static final int FILTER_KIND_3 = 3;
    public static final int FILTER_KIND_4 = 4;
    public static final int FILTER_KIND_5 = 5;
    public static final int FILTER_KIND_6 = 6;
    public static final int FILTER_KIND_7 = 7;
    public static final int FILTER_KIND_8 = 8;
    public static final int FILTER_KIND_9 = 9;
    public static final int FILTER_KIND_10 = 10;
    public static final int FILTER_KIND_11 = 11;
    /**
     * Set only by ItemLists.listImageFiles, to a canonical file path; the factory entries leave it
     * null.
     */
    public String imagePath;

    /**
     * Camera entry, kind 4, first in the wallpaper list.
     */
    public static FilterItem createCameraItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.pr_wallpaper_camera);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.app_theme_wallpaper_camera);
        filterInfo.itemKind = FILTER_KIND_4;
        return filterInfo;
    }

    /**
     * Favourite entry, kind 10, first in the filter list.
     */
    public static FilterItem createFavoriteItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.app_hd_wallpaper_callpaper);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.app_theme_wallpaper_download);
        filterInfo.itemKind = FilterItem.FILTER_KIND_10;
        return filterInfo;
    }

    /**
     * Gallery entry, kind 11, last in the filter list.
     */
    public static FilterItem createGalleryItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.pr_wallpaper_local_selection);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.app_theme_wallpaper_gallery);
        filterInfo.itemKind = FilterItem.FILTER_KIND_11;
        return filterInfo;
    }

    /**
     * Scene entry, kind 3, added to the wallpaper list only when an image picker exists.
     */
    public static FilterItem createSceneItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.pr_wallpaper_desktop_scene);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.app_theme_wallpaper_scene);
        filterInfo.itemKind = FilterItem.FILTER_KIND_3;
        return filterInfo;
    }

    /**
     * No-wallpaper entry, kind 0, second in the wallpaper list.
     */
    public static FilterItem createNoneItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.pr_wallpaper_none);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.app_theme_wallpaper_none);
        filterInfo.itemKind = FilterItem.FILTER_KIND_0;
        return filterInfo;
    }

    /**
     * More entry, kind 2, with the same title and icon as EditItem's add entry.
     */
    public static FilterItem createMoreItem(Context context) {
        FilterItem filterInfo = new FilterItem();
        filterInfo.title = context.getString(R.string.theme_item_add_theme);
        filterInfo.icon = context.getResources().getDrawable(R.drawable.theme_add_portal);
        filterInfo.itemKind = FilterItem.FILTER_KIND_2;
        return filterInfo;
    }

}
