/*
 * Owns the single SQLite database for traffic events. getInstance lazily builds one manager on the
 * application context and hands TrafficDbHelper this manager, the database name and version 1.
 * createTables defines the events and events_cpc tables. execSql, rawQuery and updateRows each
 * reopen the database through the helper before every call, and turn any exception into false,
 * null or -1 after printing it.
 */
package com.milevio.traffic.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TrafficDbManager {
    private TrafficDbHelper helper;
    private SQLiteDatabase database;
    private Context context;
    private static TrafficDbManager instance = null;
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "trafficmonestats_v4.db";

    private TrafficDbManager(Context context) {
        this.context = context;
        this.helper = new TrafficDbHelper(this, this.context, DB_NAME, DB_VERSION);
    }

    public static TrafficDbManager getInstance(Context context) {
        // Only the first context passed is kept, and it is converted to the application context,
        // so later callers' contexts are ignored.
        if(instance == null) {
            instance = new TrafficDbManager(context.getApplicationContext());
        }

        return instance;
    }

    public void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call a no-op. Most columns default to -1 or 0, so an
        // insert that names only some columns still fills every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY,pageId INTEGER,posId INTEGER NOT NULL DEFAULT -1,resId INTEGER NOT NULL DEFAULT 0,sourceId INTEGER NOT NULL DEFAULT 0,netMode INTEGER NOT NULL DEFAULT -1,startShowTime INTEGER NOT NULL DEFAULT -1,endShowTime INTEGER NOT NULL DEFAULT -1,type INTEGER NOT NULL DEFAULT 0,resType INTEGER NOT NULL DEFAULT -1,sessionId INTEGER NOT NULL DEFAULT -1);");
        db.execSQL("CREATE TABLE IF NOT EXISTS events_cpc (_id INTEGER PRIMARY KEY,posId INTEGER NOT NULL DEFAULT -1,resId INTEGER NOT NULL DEFAULT 0,sourceId INTEGER NOT NULL DEFAULT 0,netMode INTEGER NOT NULL DEFAULT -1,resType INTEGER NOT NULL DEFAULT -1);");
    }

    private void openReadableDatabase() {
        this.database = this.helper.getReadableDatabase();
    }

    private void openWritableDatabase() {
        this.database = this.helper.getWritableDatabase();
    }

    public boolean execSql(String sql) {
        boolean success = true;

        try {
            this.openWritableDatabase();
            this.database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * The caller receives the open Cursor and must close it; null signals failure.
     */
    public Cursor rawQuery(String sql) {
        try {
            this.openReadableDatabase();
            return this.database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the number of rows changed, or -1 on exception. Callers that test for <= 0 treat an
     * error like no match.
     */
    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            this.openWritableDatabase();
            return this.database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
