/*
 * Static accessors for theme-series values kept in one SharedPreferences file opened in
 * multi-process mode. Every call fetches the preferences afresh, and each write uses commit, so it
 * is stored synchronously before the method returns; the boolean that commit returns is ignored.
 * Fixed keys hold the last switch date, the end-hint flag, the series start time and the enabled
 * flag. getPrefString, putPrefString and removePrefString give string access to arbitrary keys in
 * the same file.
 */
package com.nd.hilauncherdev.theme.series2;

import android.content.Context;
import android.text.TextUtils;

public class ThemeSeriesPrefs {

    private static final String PREFS_NAME = "panda_theme_series";

    private static final String KEY_LAST_SWITCH_DATE = "theme_series_last_switch_date";

    /**
     * Returns -1 when no date has been stored or after removeLastSwitchDate.
     */
    public static long getLastSwitchDate(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .getLong(KEY_LAST_SWITCH_DATE, -1);
    }

    public static void setLastSwitchDate(Context context, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putLong(KEY_LAST_SWITCH_DATE, value)
                .commit();
    }

    public static void removeLastSwitchDate(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .remove(KEY_LAST_SWITCH_DATE)
                .commit();
    }

    private static final String KEY_SHOW_END_HINT = "show_theme_series_end_hint";

    /**
     * Defaults to false when unset.
     */
    public static boolean isShowEndHint(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .getBoolean(KEY_SHOW_END_HINT, false);
    }

    public static void setShowEndHint(Context context, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_SHOW_END_HINT, value)
                .commit();
    }

    public static void removeShowEndHint(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .remove(KEY_SHOW_END_HINT)
                .commit();
    }

    /**
     * A null or empty key returns null without reading the file; an unset key also returns null.
     */
    public static String getPrefString(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, null);
    }

    /**
     * A null or empty key or value is ignored, so an empty string can never be stored; use
     * removePrefString to clear a key.
     */
    public static void putPrefString(Context context, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // Arbitrary keys share the file with the fixed ones, so a key such as theme_series_enabled
        // would have its stored value replaced by a string.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(key, value)
                .commit();
    }

    public static void removePrefString(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .remove(key)
                .commit();
    }

    private static final String KEY_SERIES_START_TIME = "theme_series_start_time";

    private static final String KEY_SERIES_ENABLED = "theme_series_enabled";

    /**
     * 主题接力开始的时间
     */
    public static void setSeriesStartTime(Context context, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putLong(KEY_SERIES_START_TIME, value)
                .commit();
    }

    /**
     * Removes the key rather than writing a value, so the file no longer holds any start time.
     */
    public static void resetSeriesStartTime(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .remove(KEY_SERIES_START_TIME)
                .commit();
    }

    /**
     * 主题接力是否开着
     */
    public static void setSeriesEnabled(Context context, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_SERIES_ENABLED, value)
                .commit();
    }

    /**
     * Removes the key instead of writing false, so the file holds no enabled value at all
     * afterwards.
     */
    public static void resetSeriesEnabled(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .remove(KEY_SERIES_ENABLED)
                .commit();
    }
}
