package com.nd.hilauncherdev.launcher.settings.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * 桌面运行配置（"config"存储）的读写.
 * <p>
 * The store is opened on first use with LauncherConstants' application context.
 */
public class AppConfigAccessor {

    public static final String PREFS_NAME = "config";

    private static final String KEY_CELL_WIDTH = "dockbar_cell_width";
    private static final String KEY_CELL_HEIGHT = "dockbar_cell_height";
    private static final String KEY_LAST_DAILY_TIME = "last_daily_time";
    private static final String KEY_LAST_DAILY_CONDITIONAL_TIME = "last_daily_conditional_time";
    private static final String KEY_LAUNCH_TIME = "launch_time";
    private static final String KEY_INDICATOR_INDEX = "indicator_index";
    private static final String KEY_FIRST_VERSION_CODE = "first_version_code";
    private static final String KEY_ADDING_SCREEN = "adding_screen";
    private static final String KEY_NEED_REMOVE_EMPTY_PAGE = "need_remove_empty_page";
    private static final String KEY_REMOVE_LAST_EMPTY_SCREEN = "remove_last_empty_screen";
    private static final String KEY_WORKSPACE_EDIT_FLAG = "workspace_edit_flag";

    private static AppConfigAccessor instance;

    private SharedPreferences preferences;

    protected AppConfigAccessor() {
    }

    public static synchronized AppConfigAccessor getInstance() {
        if (instance == null) {
            instance = new AppConfigAccessor();
        }
        return instance;
    }

    public static AppConfigAccessor get() {
        return getInstance();
    }

    public static AppConfigAccessor getConfigInstance() {
        return getInstance();
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = LauncherConstants.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * dockbar格子宽度，未保存时为0
     */
    public int getCellWidth() {
        return getPreferences().getInt(KEY_CELL_WIDTH, 0);
    }

    public void setCellWidth(int width) {
        getPreferences().edit().putInt(KEY_CELL_WIDTH, width).commit();
    }

    public int getCellHeight() {
        return getPreferences().getInt(KEY_CELL_HEIGHT, 0);
    }

    public void setCellHeight(int height) {
        getPreferences().edit().putInt(KEY_CELL_HEIGHT, height).commit();
    }

    public long getLastDailyTime() {
        return getPreferences().getLong(KEY_LAST_DAILY_TIME, 0);
    }

    public void setLastDailyTime(long time) {
        getPreferences().edit().putLong(KEY_LAST_DAILY_TIME, time).commit();
    }

    public long getLastDailyConditionalTime() {
        return getPreferences().getLong(KEY_LAST_DAILY_CONDITIONAL_TIME, 0);
    }

    public void setLastDailyConditionalTime(long time) {
        getPreferences().edit().putLong(KEY_LAST_DAILY_CONDITIONAL_TIME, time).commit();
    }

    public void setLaunchTime(long time) {
        getPreferences().edit().putLong(KEY_LAUNCH_TIME, time).commit();
    }

    /**
     * 屏幕指示器高亮的位置，未保存时为0
     */
    public int getIndicatorIndex() {
        return getPreferences().getInt(KEY_INDICATOR_INDEX, 0);
    }

    /**
     * 首次安装时的版本号，首次读取时记为当前版本.
     */
    public int getVersion() {
        int version = getPreferences().getInt(KEY_FIRST_VERSION_CODE, -1);
        if (version < 0) {
            version = getVersionCode();
            getPreferences().edit().putInt(KEY_FIRST_VERSION_CODE, version).commit();
        }
        return version;
    }

    /**
     * 当前安装的版本号
     */
    public int getVersionCode() {
        Context context = LauncherConstants.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isAddingScreenAllowed() {
        return getPreferences().getBoolean(KEY_ADDING_SCREEN, false);
    }

    public void setAddingScreen(boolean adding) {
        getPreferences().edit().putBoolean(KEY_ADDING_SCREEN, adding).commit();
    }

    public boolean isNeedRemoveEmptyPage() {
        return getPreferences().getBoolean(KEY_NEED_REMOVE_EMPTY_PAGE, false);
    }

    public void setNeedRemoveEmptyPage(boolean need) {
        getPreferences().edit().putBoolean(KEY_NEED_REMOVE_EMPTY_PAGE, need).commit();
    }

    public boolean shouldRemoveLastEmptyScreen() {
        return getPreferences().getBoolean(KEY_REMOVE_LAST_EMPTY_SCREEN, false);
    }

    public void setRemoveLastEmptyScreen(boolean remove) {
        getPreferences().edit().putBoolean(KEY_REMOVE_LAST_EMPTY_SCREEN, remove).commit();
    }

    public void setWorkspaceEditFlag(boolean flag) {
        getPreferences().edit().putBoolean(KEY_WORKSPACE_EDIT_FLAG, flag).commit();
    }
}
