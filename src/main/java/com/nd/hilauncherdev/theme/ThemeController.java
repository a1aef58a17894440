/*
 * Builds ThemeBase caches for a theme id, deletes theme records and their KeyConfig rows from the
 * theme database, and applies a whole theme or a chosen set of its modules. A full apply first
 * stores the current theme id and the default-theme flag. It then loads the theme through
 * ThemeManager2 from a ThemeDatabase that is closed right after loading, and resets the icon
 * caches. Finally it sends icon-refresh, apply and skin-changed broadcasts so other components
 * redraw. All shared state lives in LauncherConstants static fields and singletons; the class has
 * no fields of its own.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconBitmapCache;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.theme.series2.ThemeSeriesPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题相关的控制类
 */
public class ThemeController {

    /**
     * 创建主题缓存实例
     */
    public ThemeBase createThemeCache() {
        // Uses the application context rather than a caller's context, so the cache does not hold
        // an activity.
        ThemeBase result = new ThemeBase(LauncherConstants.getApplicationContext());
        return result;
    }

    /**
     * 创建主题缓存实例
     */
    public ThemeBase createThemeCacheFor(String themeid,
                                         boolean needUnzip) {
        // A null id or a failing constructor both fall back to theme "0", the id that the apply
        // path treats as the default theme; if the fallback constructor also throws, the exception
        // reaches the caller.
        ThemeBase result = null;
        if (themeid != null) {
            try {
                result = new ThemeBase(LauncherConstants.getApplicationContext(),
                        themeid,
                        needUnzip);
            } catch (Exception e) {
                // 出错时回退到默认主题 "0"
                result = new ThemeBase(LauncherConstants.getApplicationContext(),
                        "0",
                        needUnzip);
            }
        } else {
            result = new ThemeBase(LauncherConstants.getApplicationContext(),
                    "0",
                    needUnzip);
        }
        return result;
    }

    /**
     * 删除主题包
     */
    public boolean deleteTheme(final Context context, final String themeId) {
        // A null id counts as success and touches neither the database nor the files.
        if (themeId == null) return true;
        // Two statements are built so that rows matching the id either as ID or as ID_FLAG are
        // removed.
        String deleteThemeTable_1 = "delete from Theme where id='" + StringUtils.escapeSql(themeId) + "'";
        String deleteThemeTable_2 = "delete from Theme where ID_FLAG='" + StringUtils.escapeSql(themeId) + "'";
        String deleteKeyConfig;
        String sqlArray[] = null;
        List<String> idList = new ArrayList<String>();
        Cursor cursor = null;
        String ids = "";
        ThemeDatabase themeDatabase = ThemeDatabase.getInstance(context);
        try {
            // The IDs of rows grouped under this ID_FLAG are read before the batch deletes them;
            // they are needed for the KeyConfig statement and for cache clearing afterwards.
            cursor = themeDatabase.query("select ID from Theme where ID_FLAG='" + StringUtils.escapeSql(themeId) + "'");
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                int pos = 0;
                while (hasRow) {
                    String id = cursor.getString(cursor.getColumnIndex("ID"));
                    // A comma goes before every id except the first, so rows a and b give 'a','b'.
                    if (pos != 0) {
                        ids += ",";
                    }
                    ids += "'" + id + "'";
                    idList.add(id);
                    hasRow = cursor.moveToNext();
                    pos++;
                }
                cursor.deactivate();
            }
        } catch (Exception e) {
            // A query failure is only logged: ids stays empty and idList stays empty, so deletion
            // goes ahead with just the two Theme statements.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This is built even when ids is empty, where it would read "in ()"; the check below then
        // leaves it out of the batch.
        deleteKeyConfig = "delete from KeyConfig where ThemeID in (" + ids + ")";
        if (TextUtils.isEmpty(ids))
            sqlArray = new String[]{deleteThemeTable_1, deleteThemeTable_2};
        else
            sqlArray = new String[]{deleteThemeTable_1, deleteThemeTable_2, deleteKeyConfig};

        boolean result = false;
        try {
            // If the batch throws, result stays false and the method reports failure.
            result = themeDatabase.execBatchSQL(sqlArray, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (themeDatabase != null) {
                themeDatabase.close();
            }
        }
        // On failure the caches and files are left as they were.
        if (!result) {
            return false;
        }
        // For each ID collected from the query, the theme cache is cleared and the theme's series
        // directory is deleted; with no collected IDs neither step runs.
        for (int i = 0; i < idList.size(); i++) {
            String id = idList.get(i);
            ThemeManager2.getInstance().clearThemeCache(id);
            FileUtils.deleteDirectory(LauncherConstants.THEME_SERIES_DIR + "/" + themeId + "/");
        }
        return true;
    }

    /**
     * 删除主题包
     */
    public void removeTheme(final Context context, final String themeID) {
        // The theme is uninstalled before its cache is cleared; THEME_REMOVED_ACTION then carries
        // the id under the "themeid" extra for listeners.
        ThemeManager2.getInstance().uninstallTheme(context, themeID);
        ThemeManager2.getInstance().clearThemeCache(themeID);

        Intent removeIntent = new Intent(ThemeActions.THEME_REMOVED_ACTION);
        removeIntent.putExtra("themeid", themeID);
        context.sendBroadcast(removeIntent);
    }

    public void updateThemeValue(Context context, String themeID,
                                 String versionNo) {
        // The theme version and the module version are both set to the same versionNo.
        ThemeModuleChecker.getInstance().updateThemeVersion(themeID, versionNo);
        ThemeModuleChecker.getInstance().updateModuleVersion(themeID, versionNo);
    }

    public void handleIntent(Intent intent) {

    }

    /**
     * 应用主题包
     *
     * @param applyScene     ：判断是否应用图标切换效果
     * @param changeRolling ：判断是否变化滚动效果
     */
    public void applyTheme(final Context context, String themeId,
                           boolean applyWallpaper, boolean applyDefaultWallpaper,
                           boolean applyIcons, final boolean applyScene,
                           final boolean changeRolling) {
        // Delegates with recodeSeries false, so a plain apply also resets the stored series start
        // time and enabled flag.
        applyThemeWithOptions(context, themeId, applyWallpaper, applyDefaultWallpaper, applyIcons, applyScene, changeRolling,
                false, false);
    }

    /**
     * 应用主题包
     *
     * @param applyScene     ：判断是否应用图标切换效果
     * @param changeRolling ：判断是否变化滚动效果
     * @param recodeSeries  ：是否记录主题接力
     * @param sendBroadcast 是否发送广播（仅接力中有效）
     */
    public void applyThemeWithOptions(final Context context,
                                      String themeId, boolean applyWallpaper, boolean applyDefaultWallpaper,
                                      boolean applyIcons, final boolean applyScene,
                                      final boolean changeRolling, boolean recodeSeries, boolean sendBroadcast) {
        // The id and the default flag are stored before loading and before any broadcast, so
        // receivers already see the new theme.
        ThemeManager.getInstance(context).saveCurrentTheme(themeId);
        LauncherConstants.isDefaultTheme = "0".equals(themeId);
        ThemeModuleChecker.getInstance().setCurrentTheme(themeId);
        // The database is opened only for loadTheme and closed straight after; refreshTheme runs
        // on the loaded data.
        ThemeDatabase threadDataBase = ThemeDatabase.getInstance(context);
        ThemeManager2.getInstance().loadTheme(threadDataBase, themeId);
        threadDataBase.close();
        ThemeManager2.getInstance().refreshTheme();

        if (applyWallpaper) {
            // The wallpaper path comes from the theme just loaded, so loading must come first.
            String path = ThemeManager2.getInstance().getCurrentTheme().getWallpaper().getPath();
            PathUtil.applyWallpaper(LauncherConstants.getApplicationContext(), path);
        }

        // The icon cache is cleared, and background, mask and cover are each reset and then
        // reloaded from the new theme before REFRESH_ICON_ACTION, so redrawn icons use the new
        // assets.
        LauncherConstants.getIconCache().clearCache();
        IconBitmapCache.getInstance().resetIconBackground(context.getResources());
        IconBitmapCache.getInstance().loadIconBackground(context.getResources());
        IconBitmapCache.getInstance().resetIconMask(context.getResources());
        IconBitmapCache.getInstance().loadIconMask(context.getResources());
        IconBitmapCache.getInstance().resetIconCover(context.getResources());
        IconBitmapCache.getInstance().loadIconCover(context.getResources());

        // 刷新桌面图标
        context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));

        Intent intent = new Intent(ThemeActions.APPLY_THEME_ACTION);
        intent.putExtra("applyScene", applyScene);
        // Rolling changes only when the wallpaper is applied as well: applyWallpaper false with
        // changeRolling true sends false.
        intent.putExtra("changeRolling", applyWallpaper && changeRolling);
        context.sendBroadcast(intent);
        if (applyDefaultWallpaper) {
            // For the default-wallpaper case, notifyThemeApplied is called with a null package.
            ThemeManager2.getInstance().notifyThemeApplied(context, null);
        }
        context.sendBroadcast(new Intent(ThemeActions.THEME_SKIN_CHANGED_ACTION));
        // Recording stores the current time as the series start and enables the series; the
        // internal themeseries broadcast goes out only when sendBroadcast is also true.
        if (recodeSeries) {
            ThemeSeriesPrefs.setSeriesStartTime(context, System.currentTimeMillis());
            ThemeSeriesPrefs.setSeriesEnabled(context, true);
            if (recodeSeries && sendBroadcast) {
                context.sendBroadcast(new Intent("com.nd.android.internal.apply.themeseries"));
            }
        } else {
            // 取消主题接力
            ThemeSeriesPrefs.resetSeriesStartTime(context);
            // Any apply without recording clears both series prefs, which cancels a running
            // series.
            ThemeSeriesPrefs.resetSeriesEnabled(context);
        }
    }

    public void applyThemeQuick(Context context, String themeid,
                                boolean applyIcons, boolean sendBroadcast) {

        // Quick apply sets wallpaper, default wallpaper and rolling on and scene off, and records
        // the series.
        applyThemeWithOptions(context, themeid, true, true, applyIcons, false, true, true, sendBroadcast);
    }

    /**
     * 同时应用多个主题元素
     */
    public void applyThemeModules(Context context, List dataList, String themeId, boolean applyScene) {
        // A null list does nothing, not even a broadcast.
        if (dataList != null) {
            // With an empty id, the modules are applied without changing the stored current theme
            // or sending the skin-changed broadcast.
            if (!TextUtils.isEmpty(themeId)) {
                ThemeManager.getInstance(context).saveCurrentTheme(themeId);
                LauncherConstants.isDefaultTheme = "0".equals(themeId);
                context.sendBroadcast(new Intent(ThemeActions.THEME_SKIN_CHANGED_ACTION));
            }

            // Modules are applied and the theme refreshed before the loop, because the loop reads
            // getCurrentTheme().
            ThemeModuleChecker.getInstance().applyModules(dataList);
            ThemeManager2.getInstance().refreshTheme();

            boolean changeRolling = false;
            for (int i = 0; i < dataList.size(); i++) {
                // The list is raw, so any non-null element that is not a ThemeModuleItem throws
                // ClassCastException here; null elements are skipped.
                ThemeModuleItem item = (ThemeModuleItem) dataList.get(i);
                if (item == null) continue;
                if ("icons".equals(item.getKey())) {
                    LauncherConstants.getIconCache().clearCache();
                    IconBitmapCache.getInstance().resetIconBackground(context.getResources());
                    IconBitmapCache.getInstance().loadIconBackground(context.getResources());
                    IconBitmapCache.getInstance().resetIconMask(context.getResources());
                    IconBitmapCache.getInstance().loadIconMask(context.getResources());
                    IconBitmapCache.getInstance().resetIconCover(context.getResources());
                    IconBitmapCache.getInstance().loadIconCover(context.getResources());
                    context.sendBroadcast(new Intent(HiBroadcastReceiver.REFRESH_ICON_ACTION));
                    // An icons or wallpaper module in the list makes the final broadcast ask for a
                    // rolling change.
                    changeRolling = true;
                } else if ("wallpaper".equals(item.getKey())) {
                    String path = ThemeManager2.getInstance().getCurrentTheme().getWallpaper().getPath();
                    PathUtil.applyWallpaper(LauncherConstants.getApplicationContext(), path);
                    changeRolling = true;
                } else {
                    // Other keys are looked up in the current theme's module map; the package
                    // string is split on ';' and each part is notified, so "a;b" notifies a and
                    // then b.
                    ThemeModuleItem tmp = (ThemeModuleItem) ThemeManager2.getInstance().getCurrentTheme().getModules().get(item.getKey());
                    if (tmp != null) {
                        String packages = tmp.getPgk();
                        if (!TextUtils.isEmpty(packages)) {
                            String[] pkgs = packages.split(";");
                            for (int j = 0; j < pkgs.length; j++)
                                ThemeManager2.getInstance().notifyThemeApplied(context, pkgs[j]);
                        }
                    }
                }
            }
            Intent intent = new Intent(ThemeActions.APPLY_THEME_ACTION);
            // Scene switching is always off for module applies.
            intent.putExtra("applyScene", false);
            intent.putExtra("changeRolling", changeRolling);
            context.sendBroadcast(intent);
        }
    }
}
