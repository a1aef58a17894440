/*
 * Saves a theme series to the Theme table. Each member theme's row gets the series ID in ID_FLAG.
 * One type-3 row describing the series is inserted, unless a type-3 row with that ID already
 * exists. Both statements are built as SQL text, with every string value passed through escapeSql,
 * and run on the ThemeDatabase instance. The cursor and the database are closed in finally on
 * every path, including early returns and exceptions.
 */
package com.nd.hilauncherdev.theme.series;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;

public class ThemeSeriesDb {
    public static final String SERIES_AUTHORITY = "com.nd.android.internal.apply.themeseries";
    
    /**
     * 保存ThemeSeriesInfo
     * ****/
    public static boolean saveThemeSeries(ThemeSeriesInfo info) {
        ThemeDatabase db = null;
        Cursor cursor = null;
        try {
            // Null info or empty themeIds returns false before the database is opened, so finally
            // has nothing to close.
            if (info == null || TextUtils.isEmpty(info.themeIds)) {
                return false;
            }

            // split takes a regex, so the "|" separator is escaped. For example, "1001|1002" gives
            // ['1001','1002'], and the loop below turns that into '1001','1002' for the IN clause.
            String[] themeArray = info.themeIds.split("\\|");
            if (themeArray == null) {
            	return false;
            }
            
            String themeStr = "";
            for (int i = 0; i < themeArray.length; i++) {
                if (i != 0) {
                    themeStr += ",";
                }
                themeStr += "'" + escapeSql(themeArray[i]) + "'";
            }

            db = ThemeDatabase.getInstance(LauncherConstants.getApplicationContext());
            // A matching type-3 row means the series row was saved earlier, so the insert below is
            // skipped.
            cursor = db.query("select * from Theme WHERE ID='" + escapeSql(info.seriesId) + "' AND type=3");
            boolean hasSeriesId = cursor != null && cursor.getCount() > 0;
            // In the series row, ID_FLAG holds the raw themeIds list and pandaflag holds the
            // interval. Member rows instead get the series ID in ID_FLAG.
            String[] sqlArray = {"update 'Theme' set ID_FLAG='" + escapeSql(info.seriesId) + "' WHERE ID in (" + themeStr + ")",
                                    String.format("INSERT INTO 'Theme'('ID','NAME','EN_NAME','DESC','EN_DESC','Version','type','pandaflag','versioncode','base_density','ID_FLAG','PATH','install_time','use_time','use_count','support_v6','guarded','guarded_version','res_type','launcher_min_version')"
                                            + " VALUES('%s','%s','%s','%s','%s','%s','%s',%s,%s,%s,'%s','%s',%s,%s,%s,%s,%s,%s,%s,%s)",
                                                escapeSql(info.seriesId), escapeSql(info.seriesName), escapeSql(info.seriesMark), escapeSql(info.seriesDesc), "", "1.0", 3, info.interval, 1, 1.5, escapeSql(info.themeIds), "", System.currentTimeMillis(), System.currentTimeMillis(), 0, 1, 0, 1, 0, 5998)
                                };

            boolean themesUpdated = db.execSQL(sqlArray[0]);
            // The member update always runs. When the series row already exists, seriesSaved is
            // taken as true without running the insert.
            boolean seriesSaved = hasSeriesId ? hasSeriesId : db.execSQL(sqlArray[1]);
            if (!themesUpdated || !seriesSaved) {
                Log.e("ThemeManagerFactory", "save to db seriesId=" + info.seriesId + " failed...");
                return false;
            }
            Log.e("ThemeManagerFactory", "save to db seriesId=" + info.seriesId + " successful...");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ThemeManagerFactory", "save to db seriesId=" + info.seriesId + " failed...");
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return false;

    }

    // 转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil. A null value stays null, and string concatenation
        // then writes it as the text null.
        return value == null ? null : value.replace("'", "''");
    }
}
