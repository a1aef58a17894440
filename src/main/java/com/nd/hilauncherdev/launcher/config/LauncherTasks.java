package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

/**
 * 桌面的状态配置（屏幕数、壁纸滚动、紧凑模式、数据是否已初始化）及对桌面的任务.
 * <p>
 * Values live in the "config" store. The launcher hands its reload and error callbacks in
 * setCallbacks; they run on the main thread.
 */
public class LauncherTasks {

    public static final String KEY_SCREEN_COUNT = "screenCount";
    private static final String KEY_DATA_LOADED = "app_data_loaded";
    private static final String KEY_WALLPAPER_ROLLING = "settings_screen_wallpaper_rolling";
    private static final String KEY_WALLPAPER_ROLLING_CHANGING = "wallpaper_rolling_changing";
    private static final String KEY_WALLPAPER_CHANGED = "wallpaper_changed";
    private static final String KEY_COMPACT_MODE = "workspace_compact_mode";
    private static final String KEY_README_CONFIG = "readme_config";

    private static Runnable reloadCallback;
    private static Runnable errorCallback;

    private static SharedPreferences getPrefs(Context context) {
        return AppConfigAccessor.getInstance().getPreferences();
    }

    public static void setCallbacks(Context launcher, Runnable onReload, Runnable onError) {
        reloadCallback = onReload;
        errorCallback = onError;
    }

    private static void post(Runnable r) {
        if (r != null) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * 执行任务，成功时标记数据已初始化.
     */
    public static boolean runTask(Context context, ConditionCheck task) {
        boolean done = task.check();
        if (done) {
            getPrefs(context).edit().putBoolean(KEY_DATA_LOADED, true).commit();
        }
        return done;
    }

    public static boolean addTask(Context context, ConditionCheck task) {
        return runTask(context, task);
    }

    /**
     * 任务成功后重新加载桌面数据，失败时交给错误回调.
     */
    public static void reloadLauncher(Context context, ConditionCheck task) {
        if (task.check()) {
            post(reloadCallback);
        } else {
            post(errorCallback);
        }
    }

    /**
     * 应用列表数据是否已初始化
     */
    public static boolean isLoaded(Context context) {
        return getPrefs(context).getBoolean(KEY_DATA_LOADED, false);
    }

    /**
     * Icons can be edited once the app list data is saved.
     */
    public static boolean supportsIconEdit(Context context) {
        return isLoaded(context);
    }

    /**
     * 是否是全新安装（首次安装的版本即当前版本）
     */
    public static boolean isNewInstall(Context context) {
        return AppConfigAccessor.getInstance().getVersion() == AppConfigAccessor.getInstance().getVersionCode();
    }

    /**
     * 桌面屏幕数，未保存时为-1
     */
    public static int getScreenCount(Context context) {
        return getPrefs(context).getInt(KEY_SCREEN_COUNT, -1);
    }

    /**
     * A scene's screen count, the launcher's when the scene has none saved.
     */
    public static int getScreenCount(Context context, String key) {
        return getPrefs(context).getInt(key, getScreenCount(context));
    }

    public static void setScreenCount(Context context, int count) {
        setScreenCount(context, count, KEY_SCREEN_COUNT);
    }

    public static void setScreenCount(Context context, int count, String key) {
        getPrefs(context).edit().putInt(key, count).commit();
    }

    public static void saveScreenCount(Context context, int count) {
        setScreenCount(context, count);
    }

    /**
     * 壁纸是否随屏幕滚动
     */
    public static boolean isRollingWallpaper(Context context) {
        return getPrefs(context).getBoolean(KEY_WALLPAPER_ROLLING, true);
    }

    public static boolean isWallpaperScrollable(Context context) {
        return isRollingWallpaper(context);
    }

    public static void saveWallpaperRolling(Context context, boolean rolling) {
        getPrefs(context).edit().putBoolean(KEY_WALLPAPER_ROLLING, rolling).commit();
    }

    /**
     * Sets whether the wallpaper scrolls and ends any change in progress.
     */
    public static void applyWallpaperRolling(Context context, boolean rolling) {
        getPrefs(context).edit().putBoolean(KEY_WALLPAPER_ROLLING, rolling)
                .putBoolean(KEY_WALLPAPER_ROLLING_CHANGING, false).commit();
    }

    public static void setRollingWallpaperChanging(Context context, boolean changing) {
        getPrefs(context).edit().putBoolean(KEY_WALLPAPER_ROLLING_CHANGING, changing).commit();
    }

    public static void notifyWallpaperChanged(Context context, boolean changed) {
        getPrefs(context).edit().putBoolean(KEY_WALLPAPER_CHANGED, changed).commit();
    }

    /**
     * 桌面是否为紧凑模式
     */
    public static boolean isCompactMode(Context context) {
        return getPrefs(context).getBoolean(KEY_COMPACT_MODE, false);
    }

    public static void setCompactMode(Context context, boolean compact) {
        getPrefs(context).edit().putBoolean(KEY_COMPACT_MODE, compact).commit();
    }

    /**
     * 已完成的引导步骤，未保存时为null
     */
    public static String[] getReadmeConfig(Context context) {
        String value = getPrefs(context).getString(KEY_README_CONFIG, null);
        return value == null || value.length() == 0 ? null : value.split(",");
    }
}
