/*
 * Keeps a persisted list of widgets that should carry a New mark and applies it to widget lists.
 * Entries are "package|widgetKey" strings joined by ';' under one SharedPreferences key in the
 * drawer preferences file, and the add, remove and lookup helpers split and rebuild that string.
 * setInstalledPkg and setRemovedPkg store the latest package events, and syncWidgets consumes
 * them. It seeds existing widgets on first use, sets each widget's availability from the list,
 * purges a removed package's entries, and then clears both event keys.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.util.DrawerDbUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 小部件新增(New)记录管理类
 */
public class WidgetRecordStore {

    private static WidgetRecordStore instance;

    /**
     * Preference key of the ';'-joined New list, e.g. "com.a|clock;com.b|weather".
     */
    private final String NEW_ADDED_KEY = "new_added_widget";

    /**
     * Suffix of the per-device flag key; isInitialized prefixes it with the IMEI.
     */
    private final String NEW_ADDED_INIT_KEY = "new_added_widget_init";

    public static final String KEY_INSTALLED_WIDGET_PKG = "key_installed_widget_pkg";

    public static final String KEY_REMOVE_WIDGET_PKG = "key_remove_widget_pkg";

    /**
     * Read once when the singleton is built, so later changes to the indexed setting ids are not
     * seen by syncWidgets or removeWidgetRecord; recordExistingWidgets fetches a fresh list.
     */
    private ArrayList installedWidgets = LauncherPreferences.getInstance().getIndexedSettingIds();

    private static SharedPreferences prefs;

    private WidgetRecordStore() {
        prefs = LauncherImageUtil.getApplicationContext().getSharedPreferences(DrawerDbUtil.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and open prefs once.
     */
    public synchronized static WidgetRecordStore getInstance() {
        if (instance == null)
            instance = new WidgetRecordStore();
        return instance;
    }

    /**
     * 同步小部件的New标记状态
     */
    public void syncWidgets(List widgetListBox) {
        // The first sync on this device seeds the New list with every version-satisfied widget
        // already present, then sets the flag so the seeding is not repeated.
        if (!isInitialized()) {
            recordExistingWidgets(widgetListBox);
            markInitialized();
        }

        // 最近安装的小部件所在包名
        String pkgName = prefs.getString(KEY_INSTALLED_WIDGET_PKG, "");
        for (Iterator itWidget = widgetListBox.iterator(); itWidget.hasNext();) {
            WidgetInfo widgetInfo = (WidgetInfo) itWidget.next();
            // For these two types, availability changes only when isVersionSatisfied passes;
            // otherwise the widget's current setting is left as it is.
            if (widgetInfo.type == 1001 || widgetInfo.type == 1004) {
                if (widgetInfo.isVersionSatisfied(installedWidgets)) {
                    if (containsNewWidget(widgetInfo)) {
                        widgetInfo.setAvailable(true);
                    } else {
                        widgetInfo.setAvailable(false);
                    }
                }
            } else {
                // A widget from the package recorded by setInstalledPkg is added to the New list
                // and marked available; all others follow whether the list contains them.
                if (pkgName.equals(widgetInfo.getPackageName2())) {
                    addNewWidget(widgetInfo);
                    widgetInfo.setAvailable(true);
                } else {
                    if (containsNewWidget(widgetInfo)) {
                        widgetInfo.setAvailable(true);
                    } else {
                        widgetInfo.setAvailable(false);
                    }
                }
            }
        }

        /*
         * 小部件所在的程序被删除，清除其New记录（排除自身包名）
         */
        String removePkgName = prefs.getString(KEY_REMOVE_WIDGET_PKG, "");
        if (!"".equals(removePkgName)) {
            // Entries of the launcher's own package are kept even when that package is reported
            // removed.
            if (!LauncherConstants.PKG_NAME.equals(removePkgName)) {
                removeWidgetsOfPkg(removePkgName);
            }
        }

        // Clearing both keys means each install or removal is acted on by one sync only.
        clearPkgKeys();
    }

    /**
     * 清除一个小部件的New记录
     */
    public void removeWidgetRecord(WidgetInfo widgetInfo) {
        // Type 1001 is removed only when it passes the version check and is listed; every other
        // type, 1004 included, is removed and marked unavailable unconditionally.
        if (widgetInfo.type == 1001) {
            if (widgetInfo.isVersionSatisfied(installedWidgets) && containsNewWidget(widgetInfo)) {
                removeNewWidget(widgetInfo);
                widgetInfo.setAvailable(false);
            }
        } else {
            removeNewWidget(widgetInfo);
            widgetInfo.setAvailable(false);
        }
    }

    /**
     * 是否有新增的小部件
     */
    public boolean hasNewWidgets() {
        String newWidgets = prefs.getString(NEW_ADDED_KEY, "");
        return !"".equals(newWidgets);
    }

    /**
     * 获取新增小部件数量
     */
    public int getNewWidgetCount() {
        // The empty case returns 0 first because "".split(";") yields one empty element; otherwise
        // "a|x;b|y" splits into 2.
        String newWidgets = prefs.getString(NEW_ADDED_KEY, "");
        if ("".equals(newWidgets))
            return 0;
        else
            return newWidgets.split(";").length;
    }

    /**
     * 记录新安装的包名
     */
    public void setInstalledPkg(String pkgName){
        // Null and the launcher's own package are ignored; a later call overwrites an earlier one,
        // so only the latest package before the next syncWidgets is handled.
        if(pkgName != null && !LauncherConstants.PKG_NAME.equals(pkgName)){
            prefs.edit().putString(KEY_INSTALLED_WIDGET_PKG, pkgName).commit();
        }
    }

    /**
     * 记录被删除的包名,用于重置提示New的小部件
     */
    public void setRemovedPkg(String pkgName){
        // Same rules as setInstalledPkg; syncWidgets consumes the value and clears it afterwards.
        if(pkgName != null && !LauncherConstants.PKG_NAME.equals(pkgName)){
            prefs.edit().putString(KEY_REMOVE_WIDGET_PKG, pkgName).commit();
        }
    }

    private void clearPkgKeys(){
        prefs.edit().putString(KEY_INSTALLED_WIDGET_PKG, "").commit();
        prefs.edit().putString(KEY_REMOVE_WIDGET_PKG, "").commit();
    }

    /**
     * The flag key is the IMEI from DeviceUtils plus NEW_ADDED_INIT_KEY, so a different IMEI value
     * reads as not initialized and the seeding runs again.
     */
    private boolean isInitialized() {
        String deviceImei = DeviceUtils.getImei(LauncherImageUtil
                .getApplicationContext());
        return prefs.getBoolean(deviceImei + NEW_ADDED_INIT_KEY, false);
    }

    private void markInitialized() {
        String deviceImei = DeviceUtils.getImei(LauncherImageUtil
                .getApplicationContext());
        prefs.edit().putBoolean(deviceImei + NEW_ADDED_INIT_KEY, true)
                .commit();
    }

    /**
     * 首次初始化时记录已有的小部件
     */
    private void recordExistingWidgets(List widgetListBox) {
        if (widgetListBox == null || widgetListBox.size() == 0) {
            return;
        }
        ArrayList settingIds = LauncherPreferences.getInstance().getIndexedSettingIds();
        for (int i = 0; i < widgetListBox.size(); i++) {
            if (((WidgetInfo) widgetListBox.get(i)).isVersionSatisfied(settingIds)) {
                addNewWidget((WidgetInfo) widgetListBox.get(i));
            }
        }
    }

    private void addNewWidget(WidgetInfo widgetInfo) {
        // Nothing is stored when the widget, its key or its package is null.
        if (widgetInfo != null && widgetInfo.getWidgetKey() != null && widgetInfo.getPackageName2() != null) {
            StringBuilder newWidgetSb = buildWidgetKey(widgetInfo);
            String newAdded = prefs.getString(NEW_ADDED_KEY, "");
            //去掉重复的
            String[] newWidgetArry = newAdded.split(";");
            for (int i = 0; i < newWidgetArry.length; i++) {
                if (newWidgetArry[i].equals(newWidgetSb.toString())) {
                    return;
                }
            }

            // No separator goes before the first entry: "" becomes "com.a|clock", which then
            // becomes "com.a|clock;com.b|x".
            if ("".equals(newAdded)) {
                newAdded = newWidgetSb.toString();
            } else {
                newAdded += (";" + newWidgetSb.toString());
            }
            prefs.edit().putString(NEW_ADDED_KEY, newAdded).commit();
        }
    }

    private void removeNewWidget(WidgetInfo widgetInfo) {
        if (widgetInfo != null && widgetInfo.getWidgetKey() != null && widgetInfo.getPackageName2() != null) {
            StringBuilder newWidgetSb = buildWidgetKey(widgetInfo);
            String newAdded = prefs.getString(NEW_ADDED_KEY, "");
            String[] newWidgetArry = newAdded.split(";");
            StringBuilder result = new StringBuilder();
            // Keeps every entry except exact matches, adding ';' only between kept ones; removing
            // the sole entry leaves "", which hasNewWidgets reads as none.
            for (int i = 0; i < newWidgetArry.length; i++) {
                if (!newWidgetArry[i].equals(newWidgetSb.toString())) {
                    if (!"".equals(result.toString())) {
                        result.append(";");
                    }
                    result.append(newWidgetArry[i]);
                }
            }
            prefs.edit().putString(NEW_ADDED_KEY, result.toString()).commit();
        }
    }

    private void removeWidgetsOfPkg(String pkgName) {
        if(pkgName != null){
            String newAdded = prefs.getString(NEW_ADDED_KEY, "");
            String[] newWidgetArry = newAdded.split(";");
            StringBuilder result = new StringBuilder();
            // The trailing '|' limits matches to this exact package: purging "com.a" drops
            // "com.a|clock" but keeps "com.ab|clock".
            String startsString = pkgName + "|";
            for (int i = 0; i < newWidgetArry.length; i++) {
                if (!newWidgetArry[i].startsWith(startsString)) {
                    if (!"".equals(result.toString())) {
                        result.append(";");
                    }
                    result.append(newWidgetArry[i]);
                }
            }
            prefs.edit().putString(NEW_ADDED_KEY, result.toString()).commit();
        }
    }

    private boolean containsNewWidget(WidgetInfo widgetInfo) {
        if (widgetInfo != null && widgetInfo.getWidgetKey() != null && widgetInfo.getPackageName2() != null) {
            StringBuilder newWidgetSb = buildWidgetKey(widgetInfo);
            String newAdded = prefs.getString(NEW_ADDED_KEY, "");
            String[] newWidgetArry = newAdded.split(";");
            for (int i = 0; i < newWidgetArry.length; i++) {
                if (newWidgetArry[i].equals(newWidgetSb.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds "package|widgetKey", the entry format every list operation matches on.
     */
    private StringBuilder buildWidgetKey(WidgetInfo widgetInfo) {
        StringBuilder newWidgetSb = new StringBuilder();
        newWidgetSb.append(widgetInfo.getPackageName2()).append("|").append(widgetInfo.getWidgetKey());
        return newWidgetSb;
    }
}
