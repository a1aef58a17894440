/*
 * Serves launcher data to a bound client through the IExportService binder interface. The typed
 * preference getters first ask the owning service whether export is allowed. They then look the
 * key up in the settings store, then in the launcher store, and for strings also in the theme
 * manager's store, answering from the first store that contains it. The list getters first check
 * the caller's key with the service's verifyToken, then read every row of one table into entity
 * objects, filling each field from a column by position. Each list getter opens its own database
 * handle and cursor and closes both in a finally block, so calls do not depend on each other.
 */
package com.nd.hilauncherdev.export;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.app.history.AppDatabase;
import com.nd.hilauncherdev.export.app.AppEntity;
import com.nd.hilauncherdev.export.config.ConfigEntity;
import com.nd.hilauncherdev.export.favorite.FavoritesEntity;
import com.nd.hilauncherdev.export.theme.CurThemeEntity;
import com.nd.hilauncherdev.export.theme.KeyConfigEntity;
import com.nd.hilauncherdev.export.theme.ModuleEntity;
import com.nd.hilauncherdev.export.theme.ThemeEntity;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskDbHelper;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder stub handed to clients of ExportService; every method checks the owning service before it
 * reads any data.
 */
class ExportBinder extends IExportService.Stub {

    /**
     * Owning service, used for the permission and token checks and as the Context for opening
     * databases and the theme manager.
     */
    final ExportService service;

    ExportBinder(ExportService service) {
        this.service = service;
    }

    @Override
    public int getIntPreference(String key, int defaultValue) {
        // When export is not allowed the result is 0 whatever defaultValue is, so a caller cannot
        // tell a refusal from a stored 0.
        if (!this.service.isExportAllowed()) {
            return 0;
        } else if (SettingsPreferences.getInstance2().getPreferences().contains(key)) {
            return SettingsPreferences.getInstance2().getPreferences().getInt(key, defaultValue);
        } else if (LauncherPreferences.getInstance().getPrefs().contains(key)) {
            return LauncherPreferences.getInstance().getPrefs().getInt(key, defaultValue);
        } else {
            // The key is in neither store, so the caller's default comes back unchanged.
            return defaultValue;
        }
    }

    @Override
    public float getFloatPreference(String key, float defaultValue) {
        // Same lookup order as getIntPreference; a refused call returns 0f rather than
        // defaultValue.
        if (!this.service.isExportAllowed()) {
            return 0;
        } else if (SettingsPreferences.getInstance2().getPreferences().contains(key)) {
            return SettingsPreferences.getInstance2().getPreferences().getFloat(key, defaultValue);
        } else if (LauncherPreferences.getInstance().getPrefs().contains(key)) {
            return LauncherPreferences.getInstance().getPrefs().getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    @Override
    public long getLongPreference(String key, long defaultValue) {
        // A refused call returns 0L, and a key found in neither store returns defaultValue.
        if (!this.service.isExportAllowed()) {
            return 0;
        } else if (SettingsPreferences.getInstance2().getPreferences().contains(key)) {
            return SettingsPreferences.getInstance2().getPreferences().getLong(key, defaultValue);
        } else if (LauncherPreferences.getInstance().getPrefs().contains(key)) {
            return LauncherPreferences.getInstance().getPrefs().getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean getBooleanPreference(String key, boolean defaultValue) {
        // A refusal returns false, which looks the same as a stored false or a false default.
        if (!this.service.isExportAllowed()) {
            return false;
        } else if (SettingsPreferences.getInstance2().getPreferences().contains(key)) {
            return SettingsPreferences.getInstance2().getPreferences().getBoolean(key, defaultValue);
        } else if (LauncherPreferences.getInstance().getPrefs().contains(key)) {
            return LauncherPreferences.getInstance().getPrefs().getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    @Override
    public String getStringPreference(String key, String defaultValue) {
        // A refused call returns null rather than defaultValue, unlike the numeric getters, which
        // return zero.
        if (!this.service.isExportAllowed()) {
            return null;
        } else if (SettingsPreferences.getInstance2().getPreferences().contains(key)) {
            return SettingsPreferences.getInstance2().getPreferences().getString(key, defaultValue);
        } else if (LauncherPreferences.getInstance().getPrefs().contains(key)) {
            return LauncherPreferences.getInstance().getPrefs().getString(key, defaultValue);
        } else if (ThemeManager.getInstance(this.service).getPreferences().contains(key)) {
            return ThemeManager.getInstance(this.service).getPreferences().getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Returns every row of the favorites table as FavoritesEntity objects, or null when the key
     * fails verifyToken.
     */
    @Override
    public List getFavorites(final String key) {
        if (!this.service.verifyToken(key))
            return null;

        // The list is created before the try, so a read error still returns the rows gathered so
        // far, possibly an empty list, and never null.
        List<FavoritesEntity> fles = new ArrayList<FavoritesEntity>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // A new helper opens a readable database for this call only; the finally block closes
            // it.
            db = new MoveDeskDbHelper(this.service).getReadableDatabase();
            // A null projection selects all columns, so the indexes below follow the table's
            // column order; adding or reordering a column shifts every field read after it.
            cursor = db.query(LauncherProvider.TABLE_FAVORITES, null, null, null, null, null,
                    null);
            while (cursor.moveToNext()) {
                FavoritesEntity fl = new FavoritesEntity();
                fl.id = cursor.getInt(0);
                fl.title = cursor.getString(1);
                fl.intent = cursor.getString(2);
                fl.container = cursor.getInt(3);
                fl.screen = cursor.getInt(4);
                fl.cellX = cursor.getInt(5);
                fl.cellY = cursor.getInt(6);
                fl.spanX = cursor.getInt(7);
                fl.spanY = cursor.getInt(8);
                fl.itemType = cursor.getInt(9);
                fl.appWidgetId = cursor.getInt(10);
                fl.isShortcut = cursor.getInt(11);
                fl.iconType = cursor.getInt(12);
                fl.iconPackage = cursor.getString(13);
                fl.iconResource = cursor.getString(14);
                // Columns 15 and 18 are read as raw byte arrays and passed on without any
                // decoding.
                fl.icon = cursor.getBlob(15);
                fl.uri = cursor.getString(16);
                fl.displayMode = cursor.getInt(17);
                fl.defaultIcon = cursor.getBlob(18);
                fles.add(fl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before its database; either may still be null if opening or
            // querying threw.
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return fles;
    }

    /**
     * Returns all AppTable rows as AppEntity objects, with the same token check, partial-result
     * behaviour and cleanup as getFavorites.
     */
    @Override
    public List getApps(final String key) {
        if (!this.service.verifyToken(key))
            return null;

        List<AppEntity> apps = new ArrayList<AppEntity>();
        AppDatabase db = null;
        Cursor cursor = null;
        try {
            // Unlike getFavorites, the database comes from a shared getInstance accessor and is
            // queried with a raw SQL string.
            db = AppDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from AppTable";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                AppEntity app = new AppEntity();
                // SELECT * maps columns by position: id, package, class and title first, then the
                // remaining integer and string columns in table order up to index 14.
                app.id = cursor.getInt(0);
                app.pck = cursor.getString(1);
                app.cls = cursor.getString(2);
                app.title = cursor.getString(3);
                app.scr = cursor.getInt(4);
                app.pos = cursor.getInt(5);
                app.con = cursor.getInt(6);
                app.type = cursor.getInt(7);
                app.time = cursor.getInt(8);
                app.used = cursor.getInt(9);
                app.cellx = cursor.getInt(10);
                app.celly = cursor.getInt(11);
                app.pinyin = cursor.getString(12);
                app.issys = cursor.getInt(13);
                app.ishidden = cursor.getInt(14);

                apps.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return apps;
    }

    /**
     * 获取config表的所有数据
     */
    @Override
    public List getConfigs(final String key) {
        // A key that fails verification gives null, which a caller can tell apart from the empty
        // list returned for an empty Config table.
        if (!this.service.verifyToken(key))
            return null;

        List<ConfigEntity> configs = new ArrayList<ConfigEntity>();
        LauncherDatabase db = null;
        Cursor cursor = null;
        try {
            db = LauncherDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from Config";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                ConfigEntity config = new ConfigEntity();
                // Config rows have two string columns, the key ID and its value.
                config.ID = cursor.getString(0);
                config.value = cursor.getString(1);
                configs.add(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return configs;
    }

    /**
     * 获取CurrentTheme表的所有数据
     */
    @Override
    public List getCurTheme(final String key) {
        // Reads CurrentTheme, one row per module, holding its key, theme id, package name and
        // integer type.
        if (!this.service.verifyToken(key))
            return null;

        List<CurThemeEntity> curThemes = new ArrayList<CurThemeEntity>();
        ThemeDatabase db = null;
        Cursor cursor = null;
        try {
            db = ThemeDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from CurrentTheme";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                CurThemeEntity ct = new CurThemeEntity();
                ct.module_key = cursor.getString(0);
                ct.module_theme_id = cursor.getString(1);
                ct.module_pkg_name = cursor.getString(2);
                ct.module_type = cursor.getInt(3);
                curThemes.add(ct);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return curThemes;
    }

    /**
     * KeyConfig rows map theme ID, app ID and text from columns 0 to 2.
     */
    @Override
    public List getKeyConfig(final String key) {
        if (!this.service.verifyToken(key))
            return null;

        List<KeyConfigEntity> keyConfigs = new ArrayList<KeyConfigEntity>();
        ThemeDatabase db = null;
        Cursor cursor = null;
        try {
            db = ThemeDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from KeyConfig";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                KeyConfigEntity config = new KeyConfigEntity();
                config.themeID = cursor.getString(0);
                config.appID = cursor.getString(1);
                config.text = cursor.getString(2);
                keyConfigs.add(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return keyConfigs;
    }

    /**
     * Module rows map eleven columns by position, from module_id at index 0 to
     * launcher_min_version at index 10.
     */
    @Override
    public List getModule(final String key) {
        if (!this.service.verifyToken(key))
            return null;

        List<ModuleEntity> modules = new ArrayList<ModuleEntity>();
        ThemeDatabase db = null;
        Cursor cursor = null;
        try {
            db = ThemeDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from Module";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                ModuleEntity module = new ModuleEntity();
                module.module_id = cursor.getString(0);
                module.module_key = cursor.getString(1);
                module.version_name = cursor.getString(2);
                module.version_code = cursor.getInt(3);
                module.install_time = cursor.getInt(4);
                module.name = cursor.getString(5);
                module.en_name = cursor.getString(6);
                module.guarded = cursor.getInt(7);
                module.guarded_version = cursor.getInt(8);
                module.res_type = cursor.getInt(9);
                module.launcher_min_version = cursor.getInt(10);
                modules.add(module);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return modules;
    }

    /**
     * Theme rows map twenty-one columns by position; this getter and the three before it all use
     * ThemeDatabase.getInstance and close the handle after each call.
     */
    @Override
    public List getTheme(final String key) {
        if (!this.service.verifyToken(key))
            return null;

        List<ThemeEntity> themes = new ArrayList<ThemeEntity>();
        ThemeDatabase db = null;
        Cursor cursor = null;
        try {
            db = ThemeDatabase.getInstance(this.service);
            String sqlAllRecord = "SELECT * from Theme";
            cursor = db.query(sqlAllRecord);

            while (cursor.moveToNext()) {
                ThemeEntity theme = new ThemeEntity();
                theme.id = cursor.getString(0);
                theme.name = cursor.getString(1);
                theme.en_name = cursor.getString(2);
                theme.desc = cursor.getString(3);
                theme.en_desc = cursor.getString(4);
                theme.version = cursor.getString(5);
                theme.type = cursor.getInt(6);
                theme.pandaflag = cursor.getInt(7);
                theme.versioncode = cursor.getInt(8);
                // Column 9 is the only column in this class that is read as a float.
                theme.base_density = cursor.getFloat(9);
                theme.id_flag = cursor.getString(10);
                theme.path = cursor.getString(11);
                theme.install_time = cursor.getInt(12);
                theme.use_time = cursor.getInt(13);
                theme.use_count = cursor.getInt(14);
                theme.support_v6 = cursor.getInt(15);
                theme.guarded = cursor.getInt(16);
                theme.guarded_version = cursor.getInt(17);
                theme.res_type = cursor.getInt(18);
                theme.launcher_min_version = cursor.getInt(19);
                theme.scene_id = cursor.getString(20);
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        // On error the list may be partial or empty; null comes only from a failed token check.
        return themes;
    }

}
