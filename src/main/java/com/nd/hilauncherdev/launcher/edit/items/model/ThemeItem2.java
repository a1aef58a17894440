/*
 * Theme list entry that carries the theme id, its type, an APK path and a server theme id next to
 * the BaseItem fields. getThemeItems fills these from SceneThemeInfo and compares themeType with
 * TYPE_SERVER to drop server themes whose package is not installed.
 */
package com.nd.hilauncherdev.launcher.edit.items.model;

import android.content.Context;

import com.nd.hilauncherdev.R;

public class ThemeItem2 extends BaseItem {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_SERVER = 2;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_SERVER_THEME = 5;

    /**
     * Defaults describe the built-in theme: id "0" and type TYPE_DEFAULT.
     */
    public String themeId = "0";
    public int themeType = TYPE_DEFAULT;
    public String apkPath = null;
    public String serverThemeId = "";

    /**
     * This factory gives its add entry itemKind TYPE_SERVER (2). The add button built in
     * getThemeItems uses TYPE_ADD instead.
     */
    public static ThemeItem2 createMoreItem(Context context) {
        ThemeItem2 themeItem = new ThemeItem2();
        themeItem.title = context.getString(R.string.theme_item_add_theme);
        themeItem.icon = context.getResources().getDrawable(R.drawable.theme_add);
        themeItem.itemKind = TYPE_SERVER;
        return themeItem;
    }

}
