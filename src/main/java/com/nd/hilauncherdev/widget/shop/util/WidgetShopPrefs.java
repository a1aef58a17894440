/*
 * Keeps widget-shop state in one private SharedPreferences file, reached through a lazily created
 * shared instance. Three string keys each hold a semicolon-separated list of entries shaped
 * key|suffix: new-added entries end in Install, download-all entries in down, and paused entries
 * in pause. Each add reads its list, returns early on an exact duplicate and appends; each remove
 * rebuilds the list without the matching entries. Other keys join a constant prefix to a package
 * name and hold per-package booleans, ints and action strings. Every write is committed before the
 * method returns.
 */
package com.nd.hilauncherdev.widget.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * widget工具类。
 * <p/>
 */
public class WidgetShopPrefs {

    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance has
     * run once; every instance method reads it.
     */
    private static SharedPreferences prefs;

    public static final String PREFS_NAME = "widget_shop";
    public static final int PREFS_MODE = Context.MODE_PRIVATE;

    private static final String IS_DELETE_KEY = "is_delete_widget";

    public static final String NEW_ADDED_WIDGET = "new_added_widget";

    public static final String DOWN_ALL_KEY = "widget_down_all";

    public static final String NEW_CLICK_KEY = "widget_new_click";

    public static final String TYPE_KEY = "widget_type";

    public static final String UPDATE_CLICK_KEY = "widget_update_click";

    public static final String DOWN_PAUSE_KEY = "widget_down_pause";

    public static final String INSTALLED_PKG_KEY = "key_installed_widget_pkg";
    public static final String REMOVE_PKG_KEY = "key_remove_widget_pkg";

    /**
     * Opens the file through the application context from LauncherImageUtil, so no caller has to
     * supply a context.
     */
    private WidgetShopPrefs() {
        Context context = LauncherImageUtil.getApplicationContext();
        prefs = context.getSharedPreferences(PREFS_NAME, PREFS_MODE);
    }

    private static WidgetShopPrefs instance;

    /**
     * Synchronized so concurrent first calls create only one instance and open the preferences
     * file only once.
     */
    public static synchronized WidgetShopPrefs getInstance() {
        if (instance == null) {
            instance = new WidgetShopPrefs();
        }
        return instance;
    }

    public boolean hasNewAdded() {
        // The stored list is empty both when the key is absent and after removeNewAdded has
        // dropped the last entry.
        return !"".equals(prefs.getString(NEW_ADDED_WIDGET, ""));
    }

    public int getNewAddedCount() {
        String newWidget = prefs.getString(NEW_ADDED_WIDGET, "");
        // This check is needed because "".split(";") returns one empty element, which would
        // otherwise be counted as 1. For example, "a|Install;b|Install" splits into 2.
        if ("".equals(newWidget)) {
            return 0;
        }

        String[] s = newWidget.split(";");
        return s.length;
    }

    public void setInstalledPackage(String pkg) {
        // Ignores null and the launcher's own package name, and stores a single value, so each
        // call replaces the package recorded before.
        if (pkg != null && !LauncherConstants.PKG_NAME.equals(pkg)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(INSTALLED_PKG_KEY, pkg).commit();
        }
    }

    public void setRemovedPackage(String pkg) {
        if (pkg != null && !LauncherConstants.PKG_NAME.equals(pkg)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(REMOVE_PKG_KEY, pkg).commit();
        }
    }

    private void clearPackageRecords() {
        prefs.edit().putString(INSTALLED_PKG_KEY, "").commit();
        prefs.edit().putString(REMOVE_PKG_KEY, "").commit();
    }

    public void clearNewAdded() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removes the key itself, so hasNewAdded and getNewAddedCount then fall back to the empty
        // default.
        editor.remove(NEW_ADDED_WIDGET).commit();
    }

    /**
     * Appends key|Install once. For example, if "b|Install" is stored, addNewAdded("a") writes
     * "b|Install;a|Install"; a second call with "a" finds the exact entry and returns without
     * writing.
     */
    public void addNewAdded(String key) {
        if (key != null) {
            StringBuilder installKey = installKey(key);

            String newWidget = prefs.getString(NEW_ADDED_WIDGET, "");
            String[] s = newWidget.split(";");
            for (int i = 0; i < s.length; ++i) {
                if (s[i].equals(installKey.toString())) {
                    return;
                }
            }

            String newWidget2 = "" ;

            // An empty list takes the entry as is, since appending to "" would give ";a|Install"
            // with a leading separator.
            if("".equals(newWidget)){
                newWidget2 = installKey.toString();
            }else{
                newWidget2 = newWidget + ";" + installKey.toString();
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(NEW_ADDED_WIDGET, newWidget2).commit();
        }
    }

    /**
     * Drops only entries exactly equal to key|down, whereas removeNewAdded and removePaused drop
     * every entry that starts with key|.
     */
    public void removeDownAll(String key) {
        if (key != null) {
            StringBuilder downKey = downKey(key);

            String paused = prefs.getString(DOWN_ALL_KEY, "");
            String[] s = paused.split(";");

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length; ++i) {
                if (!s[i].equals(downKey.toString())) {
                    // A separator is added only once something has been kept, so the rebuilt list
                    // has no leading semicolon; removing the last entry writes an empty string.
                    if (!"".equals(sb.toString())) {
                        sb.append(";");
                    }
                    sb.append(s[i]);
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(DOWN_ALL_KEY, sb.toString()).commit();

        }
    }

    /**
     * Same add-once pattern as addNewAdded, applied to the download-all list with the suffix down.
     */
    public void addDownAll(String key) {
        if (key != null) {
            StringBuilder downKey = downKey(key);

            String paused = prefs.getString(DOWN_ALL_KEY, "");
            String[] downAll = paused.split(";");
            for (int i = 0; i < downAll.length; ++i) {
                if (downAll[i].equals(downKey.toString())) {
                    return;
                }
            }

            String newPaused = "" ;

            if("".equals(paused)){
                newPaused = downKey.toString();
            }else{
                newPaused = paused + ";" + downKey.toString();
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(DOWN_ALL_KEY, newPaused).commit();

        }
    }

    /**
     * Exact match on key|down. An empty list splits into one empty element that never matches, so
     * the result is false.
     */
    public boolean isDownAll(String key) {
        if (key != null) {
            StringBuilder downKey = downKey(key);

            String paused = prefs.getString(DOWN_ALL_KEY, "");
            String[] s = paused.split(";");
            for (int i = 0; i < s.length; ++i) {
                if (s[i].equals(downKey.toString())) {
                    return true;
                }
            }

            return false;
        }
        return false;

    }

    /**
     * Matches by the prefix key|, so an entry is removed whatever its suffix. The bar keeps "a"
     * from removing "ab|Install": "a|Install;ab|Install" becomes "ab|Install".
     */
    public void removeNewAdded(String key) {
        if (key != null) {

            String newWidget = prefs.getString(NEW_ADDED_WIDGET, "");
            String[] s = newWidget.split(";");

            StringBuilder sb = new StringBuilder();
            String key2 = key + "|";
            for (int i = 0; i < s.length; ++i) {
                if (!s[i].startsWith(key2)) {
                    if (!"".equals(sb.toString())) {
                        sb.append(";");
                    }
                    sb.append(s[i]);
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(NEW_ADDED_WIDGET, sb.toString()).commit();
        }
    }

    /**
     * Prefix match on key| in the paused list, which covers the key|pause entries written by
     * addPaused.
     */
    public void removePaused(String key) {
        if (key != null) {
            String installed = prefs.getString(DOWN_PAUSE_KEY, "");
            String[] s = installed.split(";");

            StringBuilder sb = new StringBuilder();
            String key2 = key + "|";
            for (int i = 0; i < s.length; ++i) {
                if (!s[i].startsWith(key2)) {
                    if (!"".equals(sb.toString())) {
                        sb.append(";");
                    }
                    sb.append(s[i]);
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(DOWN_PAUSE_KEY, sb.toString()).commit();
        }
    }

    /**
     * Add-once pattern on the paused list with the suffix pause; a duplicate returns before any
     * write.
     */
    public void addPaused(String key) {
        if (key != null) {
            StringBuilder pauseKey = pauseKey(key);

            String paused = prefs.getString(DOWN_PAUSE_KEY, "");
            String[] paused2 = paused.split(";");
            for (int i = 0; i < paused2.length; ++i) {
                if (paused2[i].equals(pauseKey.toString())) {
                    return;
                }
            }

            String newPaused = "" ;

            if("".equals(paused)){
                newPaused = pauseKey.toString();
            }else{
                newPaused = paused + ";" + pauseKey.toString();
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(DOWN_PAUSE_KEY, newPaused).commit();

        }
    }

    /**
     * Read-and-reset: returns true once for each setDeleteFlag, writing false first so the next
     * call returns false.
     */
    public boolean consumeDeleteFlag() {
        boolean b = prefs.getBoolean(IS_DELETE_KEY, false);
        if (b) {
            prefs.edit().putBoolean(IS_DELETE_KEY, false).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the flag without reporting it, and writes nothing when the flag is already false.
     */
    public void clearDeleteFlag() {
        boolean b = prefs.getBoolean(IS_DELETE_KEY, false);
        if (b) {
            prefs.edit().putBoolean(IS_DELETE_KEY, false).commit();
        }
    }

    public void setDeleteFlag() {
        prefs.edit().putBoolean(IS_DELETE_KEY, true).commit();
    }

    /**
     * Exact match on key|pause, so an entry with another suffix for the same key does not count as
     * paused.
     */
    public boolean isPaused(String key) {
        if (key != null) {
            StringBuilder pauseKey = pauseKey(key);

            String installed = prefs.getString(DOWN_PAUSE_KEY, "");
            String[] s = installed.split(";");
            for (int i = 0; i < s.length; ++i) {
                if (s[i].equals(pauseKey.toString())) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }


    /**
     * The bar joins the caller's key to a fixed suffix, and the suffix tells apart entries of the
     * three lists for the same key.
     */
    private StringBuilder installKey(String key) {
        return new StringBuilder().append(key).append("|").append("Install");
    }

    private StringBuilder downKey(String key) {
        return new StringBuilder().append(key).append("|").append("down");
    }

    private StringBuilder pauseKey(String key) {
        return new StringBuilder().append(key).append("|").append("pause");
    }

    /**
     * Stores "visible:lastTime" under the package name itself as the key, replacing any earlier
     * value; state is not stored. For example, visible 1 and lastTime 5000 give "1:5000".
     */
    public void saveRecord(String pkg, int visible, long lastTime, int state) {
        if (pkg != null) {
            String pkf = prefs.getString(pkg, "");

            String value = "";

            if (pkf.equals("")) {
                value = visible + ":" + lastTime;
            } else {
                value = visible + ":" + lastTime;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(pkg, value).commit();
        }
    }

    /**
     * Returns -1 for every package without reading the preferences.
     */
    public int getState(String pkg) {
        return -1;
    }


    public static final String INSTALL_ACTION = "nd.panda.custom.widget.install.action";

    /**
     * The key is INSTALL_ACTION followed by the package name, so each package keeps its own
     * action; getInstallAction and removeInstallAction build the same key.
     */
    public void saveInstallAction(String action, String packageName) {
        if (action != null && packageName != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(WidgetShopPrefs.INSTALL_ACTION + packageName, action).commit();
        }
    }

    /**
     * Sets the new-click flag for pkg first, so isNewClick turns true even when value is false.
     */
    public void setUpdateClicked(String pkg, boolean value) {
        if (pkg != null) {
            markNewClick(pkg);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(WidgetShopPrefs.UPDATE_CLICK_KEY + pkg, value).commit();
        }
    }

    public boolean isUpdateClicked(String pkg) {
        if (pkg != null) {
            return prefs.getBoolean(WidgetShopPrefs.UPDATE_CLICK_KEY + pkg, false);
        }
        return false;
    }

    public void markNewClick(String pkg) {
        if (pkg != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(WidgetShopPrefs.NEW_CLICK_KEY + pkg, true).commit();
        }
    }

    /**
     * Like setUpdateClicked, this also sets the new-click flag before storing the type.
     */
    public void setWidgetType(String pkg, int type) {
        if (pkg != null) {
            markNewClick(pkg);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(WidgetShopPrefs.TYPE_KEY + pkg, type).commit();
        }
    }

    /**
     * Gives 1 when no type has been stored for pkg, and -1 only when pkg is null.
     */
    public int getWidgetType(String pkg) {
        if (pkg != null) {
            return prefs.getInt(WidgetShopPrefs.TYPE_KEY + pkg, 1);
        }
        return -1;
    }

    /**
     * Blanks the saveRecord value for pkg by writing an empty string rather than removing the key.
     */
    public void clearPref(String pkg) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pkg, "").commit();
    }

    public boolean isNewClick(String pkg) {
        if (pkg != null) {
            return prefs.getBoolean(WidgetShopPrefs.NEW_CLICK_KEY + pkg, false);
        }
        return false;
    }

    public String getInstallAction(String packageName) {
        // Returns the empty string when no action was saved or after removeInstallAction.
        return prefs.getString(WidgetShopPrefs.INSTALL_ACTION + packageName, "");
    }

    public void removeInstallAction(String packageName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(WidgetShopPrefs.INSTALL_ACTION + packageName).commit();
    }


}
