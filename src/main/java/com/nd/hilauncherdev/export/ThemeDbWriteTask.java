/*
 * Writes theme data from the export service into the local theme database. When the theme changed,
 * it sets the current theme id and replaces all CurrentTheme rows. It then appends KeyConfig and
 * Theme rows without clearing those tables first. Statements are built as SQL text, with sqlEscape
 * applied to string values. The finally block closes the database and unbinds the manager's
 * fallbackConnection whether or not a step failed.
 */
package com.nd.hilauncherdev.export;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.export.theme.CurThemeEntity;
import com.nd.hilauncherdev.export.theme.KeyConfigEntity;
import com.nd.hilauncherdev.export.theme.ThemeEntity;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.List;
import java.util.Locale;

/**
 * 数据库还原任务
 */
class ThemeDbWriteTask implements Runnable {

    final IExportService exportService;
    final boolean themeChanged;
    /**
     * Source string passed to getKeyConfig and getTheme.
     */
    final String themePath;
    final String currentThemeId;
    /**
     * Raw list read only when themeChanged is true; CurThemeServiceConnection sets that flag only
     * for a non-empty list.
     */
    final List curTheme;
    final CurThemeServiceConnection owner;

    ThemeDbWriteTask(CurThemeServiceConnection owner, boolean changed, String currentThemeId, List curTheme, IExportService exportService, String back) {
        this.owner = owner;
        this.themeChanged = changed;
        this.currentThemeId = currentThemeId;
        this.curTheme = curTheme;
        this.exportService = exportService;
        this.themePath = back;
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String sqlEscape(Object value) {
        // For example, it's becomes it''s. A null returns null, which %s prints as the text null
        // inside quotes, so the column receives the string 'null' rather than SQL NULL.
        return value == null ? null : value.toString().replace("'", "''");
    }

    @Override
    public void run() {
        ThemeDatabase tdb = ThemeDatabase.getInstance(LauncherImageUtil.getApplicationContext());
        try {
            //[save current_theme_id preference
            if(themeChanged){
                ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).setCurrentThemeId(currentThemeId);
                // Deleting first keeps only the exported modules in CurrentTheme.
                tdb.execSQL("delete from CurrentTheme");
                for (CurThemeEntity entity : (List<CurThemeEntity>) curTheme) {
                    String sql = String.format(Locale.US,
                            "insert into CurrentTheme('module_key', 'module_theme_id', 'module_pkg_name', 'module_type') values('%s', '%s', '%s', %d)",
                            sqlEscape(entity.module_key), sqlEscape(entity.module_theme_id), sqlEscape(entity.module_pkg_name), entity.module_type);

                    tdb.execSQL(sql);
                }
            }
            //save current_theme_id preference]

            //[SQL insert into KeyConfig
            List<KeyConfigEntity> keyConfigEntities = exportService.getKeyConfig(themePath);
            if (keyConfigEntities != null && keyConfigEntities.size() > 0) {
                for (KeyConfigEntity entity : keyConfigEntities) {
                    // No Locale is passed here because every placeholder is a quoted %s string.
                    String sql = String.format("insert into KeyConfig('ThemeID', 'AppID', 'Text') values('%s', '%s', '%s')",
                            sqlEscape(entity.themeID), sqlEscape(entity.appID), sqlEscape(entity.text));
                    tdb.execSQL(sql);
                }
            }
            //insert into KeyConfig]

            //[SQL insert into Theme
            List<ThemeEntity> themeEntities = exportService.getTheme(themePath);
            if (themeEntities != null && themeEntities.size() > 0) {
                for (ThemeEntity entity : themeEntities) {
                    // Locale.US keeps %d and %f output in ASCII digits with a dot, so base_density
                    // 1.5 prints as 1.500000 and never as 1,500000. The 21 columns line up
                    // one-to-one with the 21 arguments. A type that does not fit %d or %f throws,
                    // and that exception ends the remaining inserts in the catch.
                    String sql = String.format(Locale.US, "insert into Theme('ID', 'NAME', 'EN_NAME', 'DESC', 'EN_DESC', "
                                    + "'Version','type', 'pandaflag', 'versioncode', 'base_density', 'ID_FLAG', "
                                    + "'PATH', 'install_time', 'use_time', 'use_count', 'support_v6', "
                                    + "'guarded', 'guarded_version', 'res_type', 'launcher_min_version', 'scene_id') "
                                    + "values('%s', '%s', '%s', '%s', '%s', "
                                    + "'%s', %d, %d, %d, %f, "
                                    + "'%s', '%s', %d, %d, %d, "
                                    + "%d, %d, %d, %d, %d, '%s')",
                            sqlEscape(entity.id), sqlEscape(entity.name), sqlEscape(entity.en_name), sqlEscape(entity.desc), sqlEscape(entity.en_desc),
                            sqlEscape(entity.version), entity.type, entity.pandaflag, entity.versioncode,
                            entity.base_density, sqlEscape(entity.id_flag), sqlEscape(entity.path), entity.install_time,
                            entity.use_time, entity.use_count, entity.support_v6, entity.guarded,
                            entity.guarded_version, entity.res_type, entity.launcher_min_version,
                            sqlEscape(entity.scene_id));

                    tdb.execSQL(sql);
                }
            }
            //insert into Theme]
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed even when an insert failed.
            if (tdb != null) tdb.close();
            // The unbind comes last, after every write has either finished or failed.
            LauncherImageUtil.getApplicationContext().unbindService(owner.owner.fallbackConnection);
        }
    }
}
