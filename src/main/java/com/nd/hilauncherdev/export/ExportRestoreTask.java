/*
 * Restores launcher data from the export service into this app on a worker thread. It can replace
 * the favorites table, then saves the app list and reloads the launcher. It copies three settings
 * and applies the first screenCount config. The finally block always unbinds the manager's
 * connection and kills the current process, even after an exception, so nothing scheduled after
 * this task runs.
 */
package com.nd.hilauncherdev.export;

import android.content.ComponentName;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.export.app.AppEntity;
import com.nd.hilauncherdev.export.config.ConfigEntity;
import com.nd.hilauncherdev.export.favorite.FavoritesEntity;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件数据恢复任务
 */
class ExportRestoreTask implements Runnable {

    final IExportService exportService;
    /**
     * Source string passed to getApps and getConfigs.
     */
    final String source;
    /**
     * Raw list, cast to FavoritesEntity at use; it is read only when clearFavorites is true.
     */
    final List favorites;
    final boolean clearFavorites;
    final ExportConnection owner;

    ExportRestoreTask(ExportConnection owner, boolean clearFavorites,
                      List favorites, IExportService exportService, String back) {
        this.owner = owner;
        this.clearFavorites = clearFavorites;
        this.favorites = favorites;
        this.exportService = exportService;
        this.source = back;
    }

    @Override
    public void run() {
        try {
            //[start]恢复桌面图标和文件夹
            if (clearFavorites) {
                // All favorite rows are deleted before the inserts, so the table ends up holding
                // exactly the exported favorites.
                SQLiteDatabase sqLiteDatabase = new MoveDeskDbHelper(LauncherImageUtil.getApplicationContext()).getReadableDatabase();

                //删除所有旧数据
                sqLiteDatabase.delete(LauncherProvider.TABLE_FAVORITES, null, null);

                // References to the exporting package are rewritten to this app's package. For
                // example, the intent text "component=EXP/.Main" becomes "component=PKG/.Main".
                // Only text after "component=" is matched in the intent, while iconPackage and
                // iconResource replace every occurrence.
                String pkg = LauncherImageUtil.getApplicationContext().getPackageName();
                for (FavoritesEntity favorite : (List<FavoritesEntity>) favorites) {
                    ContentValues sv = new ContentValues();
                    // The exported _id is written explicitly instead of letting SQLite assign a
                    // new one.
                    sv.put("_id", favorite.id);
                    sv.put("intent", (favorite.intent == null) ? null : favorite.intent.replace("component=" + owner.manager.exportPackage, "component=" + pkg));

                    sv.put("title", favorite.title);
                    sv.put("iconType", favorite.iconType);
                    sv.put("icon", favorite.icon);
                    sv.put("iconPackage", (favorite.iconPackage == null) ? null : favorite.iconPackage.replace(owner.manager.exportPackage, pkg));
                    sv.put("iconResource", (favorite.iconResource == null) ? null : favorite.iconResource.replace(owner.manager.exportPackage, pkg));

                    sv.put("container", favorite.container);
                    sv.put("itemType", favorite.itemType);
                    sv.put("appWidgetId", favorite.appWidgetId);

                    sv.put("screen", favorite.screen);
                    sv.put("cellX", favorite.cellX);
                    sv.put("cellY", favorite.cellY);

                    sv.put("spanX", favorite.spanX);
                    sv.put("spanY", favorite.spanY);

                    sqLiteDatabase.insert(LauncherProvider.TABLE_FAVORITES, null, sv);
                }

                sqLiteDatabase.close();
            }
            //[end]

            //[start]恢复应用列表
            List<AppEntity> appEntityList = exportService.getApps(source);

            // A null or empty list skips both the save and the reload, so the current app list
            // stays as it is.
            if (appEntityList != null && appEntityList.size() > 0) {

                //保存应用列表
                List<AppInfo> appInfoList = new ArrayList<AppInfo>();
                for (AppEntity appEntity : appEntityList) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.itemId = appEntity.id;
                    appInfo.componentName = new ComponentName(appEntity.pck, appEntity.cls);
                    appInfo.title = appEntity.title;
                    appInfo.position = appEntity.pos;
                    appInfo.container = appEntity.con;

                    appInfo.itemType = appEntity.type;
                    appInfo.updateTime = appEntity.time;
                    // The entity's issys value is stored in extraFlags.
                    appInfo.extraFlags = appEntity.issys;

                    appInfoList.add(appInfo);
                }

                AppDataFactory.getInstance().saveAppList(LauncherImageUtil.getApplicationContext(), appInfoList);

                // The reload runs only after saveAppList, so it picks up the restored apps.
                LauncherTasks.reloadLauncher(LauncherImageUtil.getApplicationContext(),
                        new ExportRestoreCallback(this));
            }
            //[end]

            //[start]恢复设置项
            String value = exportService.getStringPreference("settings_screen_effects", "");
            // An empty value means the source had none, so a default is chosen. Below API 14 it is
            // 0. Otherwise it is 6 when the phone model contains "GT" and 0 for any other model.
            if (value.equals("")){
                if (Build.VERSION.SDK_INT < 14) {
                    value = String.valueOf(0);
                }else{
                    String mobileType= DeviceUtils.getPhoneModel();
                    if (mobileType.contains("GT")){
                        value = String.valueOf(6);
                    }else{
                        value = String.valueOf(0);
                    }
                }
            }
            // A non-numeric value throws NumberFormatException, which skips every later setting
            // and the screen count and jumps to the catch.
            SettingsPreferences.getInstance2().setScreenEffects(Integer.valueOf(value));

            boolean showNavigationIcon = exportService.getBooleanPreference("settings_screen_navigation_view", true);
            SettingsPreferences.getInstance2().setShowNavigationView(showNavigationIcon);

            // Falls back to ScreenViewGroup.DEFAULT_SCREEN when the source has no value.
            int defaultScreen = exportService.getIntPreference("default_screen", ScreenViewGroup.DEFAULT_SCREEN);
            LauncherPreferences.getInstance().setDefaultScreen(defaultScreen);
            //[end]

            List<ConfigEntity> configEntityList = exportService.getConfigs(source);
            if(configEntityList != null && configEntityList.size() > 0){
                for (ConfigEntity config : configEntityList) {
                    // Only the first screenCount entry is applied, and the loop stops there.
                    if(config.ID.equals("screenCount")){
                        LauncherTasks.setScreenCount(LauncherImageUtil.getApplicationContext(), Integer.valueOf(config.value));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unbinding comes before killProcess because nothing after killProcess runs.
            LauncherImageUtil.getApplicationContext().unbindService(owner.manager.connection);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
