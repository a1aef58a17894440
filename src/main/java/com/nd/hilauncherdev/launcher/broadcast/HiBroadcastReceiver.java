package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;

/**
 * 桌面动态注册的广播接收者的基类，并持有桌面内部广播的action.
 * <p>
 * LauncherConfig replaces these actions with the resource values when the build is not the 91
 * launcher.
 */
public abstract class HiBroadcastReceiver extends BroadcastReceiver {

    /** 刷新图标 */
    public static String REFRESH_ICON_ACTION = "nd.panda.action.internal.refresh.icon";

    /** 更换文件夹风格 */
    public static String ACTION_CHANGE_FOLDER_STYLE = "nd.panda.action.internal.change.folder.style";

    public static String MOVE_HOME_ACTION = "nd.panda.action.internal.move.home";

    /** 应用旧版主题 */
    public static String APPLY_OLD_THEME_ACTION = "nd.panda.action.internal.apply.old.theme";

    public static String SOFT_UPGRADE_ACTION = "nd.panda.action.internal.soft.upgrade";

    public static String ACTION_REFRESH_SEARCH_WIDGET_UI = "nd.panda.action.internal.refresh.search.widget.ui";

    public static String ACTION_INTERNAL_INSTALL_SHORTCUT = "nd.panda.action.internal.install.shortcut";

    /** 刷新动态图标 */
    public static String ACTION_REFRESH_DYNAMIC_ICON = "nd.panda.action.internal.refresh.dynamic.icon";

    public static String ACTION_STOP_FLASH_SWAP_WALLPAPER = "nd.panda.action.internal.stop.flash.swap.wallpaper";

    public static String ACTION_DAILY_HOT_NEWS_CHANGE = "nd.panda.action.internal.daily.hot.news.change";

    /** 应用提示（小红点）变化 */
    public static String APP_HINT_FILTER = "nd.panda.action.internal.app.hint";

    public static String APP_STORE_HINT_FILTER = "nd.panda.action.internal.app.store.hint";
}
