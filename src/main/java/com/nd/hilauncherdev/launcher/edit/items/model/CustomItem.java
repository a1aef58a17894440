/*
 * A list entry backed by a file path with a checked state.
 */
package com.nd.hilauncherdev.launcher.edit.items.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class CustomItem extends BaseItem {

    public static final int TYPE_CUSTOM = 1;

    public String filePath;
    public boolean checked;

    /**
     * Fills every field from the arguments and fixes itemKind to TYPE_CUSTOM (1); the Context
     * argument is not read.
     */
    public static CustomItem createCustomItem(Context context, String title,
                                              String filePath, Drawable icon, boolean checked) {
        CustomItem customInfo = new CustomItem();
        customInfo.title = title;
        customInfo.icon = icon;
        customInfo.checked = checked;
        customInfo.itemKind = TYPE_CUSTOM;
        customInfo.filePath = filePath;
        return customInfo;
    }

}
