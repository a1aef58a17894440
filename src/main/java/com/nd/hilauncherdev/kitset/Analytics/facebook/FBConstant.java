/*
 * Holds string constants that name analytics events: entering the launcher, one-key clean clicks,
 * news and ad clicks, and theme, wallpaper and resource downloads. The class has no state or
 * behavior beyond these values.
 */
package com.nd.hilauncherdev.kitset.Analytics.facebook;

public class FBConstant {

    public static final String ENTER_LAUNCHER = "enter_launcher"; // 点击图标进入桌面
    public static final String ONEKEY_CLEAN_CLICK = "onekey_clean_click"; // 点击一键清理
    public static final String ONEKEY_CLEAN_CLICK_HEAVILY = "onekey_clean_click_heavily"; // 点击一键清理
    public static final String NEWS_CLICK = "news_click"; // 点击新闻
    public static final String ADVERTISING_CLICK = "advertising_click"; // 点击广告
    public static final String DOWNLOAD_THEME_RESOURCE = "download_theme_resource"; // 下载主题
    public static final String DOWNLOAD_WALLPAPER_RESOURCE = "download_wallpaper_resource"; // 下载墙纸
    public static final String DOWNLOAD_RESOURCE_BEGIN = "download_resource_begin"; // 下载资源

}
