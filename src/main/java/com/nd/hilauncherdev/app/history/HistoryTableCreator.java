/*
 * Declares the history database schema at version 6 and creates or migrates its tables. onCreate
 * builds every table at once. onUpgrade runs each step whose threshold is above the stored
 * version, so a database at version 1 goes through all three steps in order. The CREATE statements
 * repeat the createTableSql strings of the matching Sql classes with IF NOT EXISTS, so running
 * them against an existing table does nothing.
 */
package com.nd.hilauncherdev.app.history;

import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.support.DatabaseTable;
import com.nd.hilauncherdev.notification2.ToolBoxHelper;

public class HistoryTableCreator implements DatabaseTable {
    @Override
    public int getVersion() {
        // Raising this number triggers onUpgrade, and each new migration step needs a matching
        // oldVersion check below.
        return 6;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The app-usage format has one placeholder, which is filled with an empty string.
        db.execSQL(String.format(AppUsageRecorder.createTableSqlFormat, new Object[]{""}));
        db
                .execSQL("CREATE TABLE IF NOT EXISTS 'SearchHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' varchar(100), 'value' varchar(100), 'intent' varchar(100), 'type' varchar(100) NOT NULL, 'time' varchar(100) NOT NULL, 'identifier' varchar(100), 'data1' varchar(100), 'data2' varchar(100), 'data3' varchar(100), 'data4' varchar(100) ) ");

        db
                .execSQL("CREATE TABLE IF NOT EXISTS 'NavWebBrowseHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'siteName' varchar(100), 'siteURL' varchar(255), 'visitTime' INTEGER, 'visitCount' INTEGER default 1) ");
        db
                .execSQL("CREATE TABLE IF NOT EXISTS 'NavFavoriteSite' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'siteName' varchar(100), 'siteURL' varchar(255), 'createTime' INTEGER) ");
        db
                .execSQL("CREATE TABLE IF NOT EXISTS 'WebSearchEntryHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'entryName' varchar(100), 'searchTime' INTEGER)");

        db
                .execSQL("CREATE TABLE IF NOT EXISTS 'RecommendsRawMaterial' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'id' INTEGER,'resid' INTEGER, 'identifier' TEXT, 'title' TEXT, 'desc' TEXT, 'restype' INTEGER NOT NULL, 'previewurl' TEXT, 'linurl' TEXT ) ");

        // This runs after all the tables above exist.
        ToolBoxHelper.execInitSql(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS 'NavWebBrowseHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'siteName' varchar(100), 'siteURL' varchar(255), 'visitTime' INTEGER, 'visitCount' INTEGER default 1) ");
            db.execSQL("CREATE TABLE IF NOT EXISTS 'NavFavoriteSite' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'siteName' varchar(100), 'siteURL' varchar(255), 'createTime' INTEGER) ");
            db.execSQL("CREATE TABLE IF NOT EXISTS 'WebSearchEntryHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'entryName' varchar(100), 'searchTime' INTEGER)");
        }

        if (oldVersion < 3) {
            // Stamps every existing search row with the local source tag; it is the same statement
            // as SearchHistorySql.updateData1Sql.
            db.execSQL("update SearchHistory set data1='zero_scr_local' ");
        }
        if (oldVersion < 6) {
            // A failure here is printed and swallowed. The upgrade still completes even if the
            // RecommendApp table could not be dropped or the new table could not be created.
            try {
                db.execSQL("DROP TABLE IF EXISTS RecommendApp");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'RecommendsRawMaterial' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'id' INTEGER,'resid' INTEGER, 'identifier' TEXT, 'title' TEXT, 'desc' TEXT, 'restype' INTEGER NOT NULL, 'previewurl' TEXT, 'linurl' TEXT ) ");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
