/*
 * Groups live-folder constants: the provider authority, the URIs of its two folder paths, numeric
 * item-type codes and the scene id key. Extending LauncherSettings and implementing
 * LauncherIconConstants makes their constants reachable through this class too.
 * currentFavoritesTable is the only member that can change at run time.
 */
package com.nd.hilauncherdev.launcher;

import android.net.Uri;

import com.nd.hilauncherdev.launcher.model.LauncherSettings;

/**
 * Launcher Live Folder相关常量
 */
public final class LiveFolderConstants extends LauncherSettings implements LauncherIconConstants {

    /**
     * The favorites table the live folders read: the scene's table while a scene is applied.
     */
    public static String currentFavoritesTable = "favorites";

    public static final String LIVE_FOLDER_PROVIDER_AUTHORITY = "com.nd.android.launcher91.livefolder.CustomLiveFolderProvider";

    /**
     * Item-type codes: only the numbers are defined here, and every value in this list is
     * distinct, so comparisons by value can't mix two of them up.
     */
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_1000 = 1000;
    public static final int ITEM_TYPE_1001 = 1001;
    public static final int ITEM_TYPE_1002 = 1002;

    public static final int ITEM_TYPE_1011 = 1011;
    public static final int ITEM_TYPE_2012 = 2012;
    public static final int ITEM_TYPE_2014 = 2014;
    public static final int ITEM_TYPE_2016 = 2016;
    public static final int ITEM_TYPE_2017 = 2017;
    public static final int ITEM_TYPE_2018 = 2018;
    public static final int ITEM_TYPE_2019 = 2019;
    public static final int ITEM_TYPE_2020 = 2020;
    public static final int ITEM_TYPE_2021 = 2021;

    public static final int ITEM_TYPE_2022 = 2022;
    public static final int ITEM_TYPE_2023 = 2023;
    public static final int ITEM_TYPE_2024 = 2024;
    public static final int ITEM_TYPE_2025 = 2025;
    public static final  int ITEM_TYPE_1007 = 1007;

    public static final int ITEM_TYPE_2026 = 2026;
    public static final int ITEM_TYPE_2027 = 2027;
    public static final int ITEM_TYPE_2028 = 2028;
    public static final int ITEM_TYPE_2029 = 2029;
    public static final int ITEM_TYPE_2030 = 2030;
    public static final int ITEM_TYPE_2031 = 2031;

    public static final int ITEM_TYPE_2032 = 2032;
    public static final int ITEM_TYPE_2033 = 2033;
    public static final int ITEM_TYPE_2034 = 2034;

    /**
     * Both URIs are parsed once, when the class loads, and differ only in the last path segment.
     */
    public static final Uri LATEST_INSTALL_APP_URI = Uri.parse("content://" + LIVE_FOLDER_PROVIDER_AUTHORITY + "/" + "latest_install_app");

    public static final Uri OFTEN_USED_APP_URI = Uri.parse("content://" + LIVE_FOLDER_PROVIDER_AUTHORITY + "/" + "often_used_app");

    /**
     * 场景id参数
     */
    public static final String SCENE_ID_KEY = "scene_id";

}
