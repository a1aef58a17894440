/*
 * Defines the SafeCenter.db schema at version 2 and its three tables: the package white list, a
 * network traffic table and a file history table. A new database runs all three CREATE statements,
 * while an upgrade from below version 2 runs only the file history statement.
 */
package com.nd.hilauncherdev.safecenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.framework.db.DatabaseHelper;

public class SafeCenterDbHelper extends DatabaseHelper {

    public static final String CREATE_FILE_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS FILE_HISTORY ('ID' INTEGER PRIMARY KEY AUTOINCREMENT , 'F_PATH' TEXT," +
            "'F_TYPE' INTEGER)";

    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "SafeCenter.db";

    private static final String CREATE_WHITE_LIST_TABLE =
            "CREATE TABLE IF NOT EXISTS ScWhiteList   (      pkgName     TEXT PRIMARY KEY NOT NULL,      pkgType     INTEGER,       perMiss     INTEGER   )";

    private static final String CREATE_NET_TRAFFIC_TABLE =
            "CREATE TABLE IF NOT EXISTS NetTrafficRanking   (      id INTEGER PRIMARY KEY AUTOINCREMENT,      pkg     TEXT NOT NULL,      rx      DOUBLE,      tx      DOUBLE,      date    TEXT NOT NULL,      data_id INTEGER DEFAULT 0,      uid     INTEGER,      names   TEXT   )";

    public SafeCenterDbHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    @Override
    public void onDataBaseCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_WHITE_LIST_TABLE);
        db.execSQL(CREATE_NET_TRAFFIC_TABLE);
        db.execSQL(CREATE_FILE_HISTORY_TABLE);
    }

    @Override
    public void onDataBaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 database has no FILE_HISTORY table, so only that table is created here; IF
        // NOT EXISTS makes rerunning it harmless.
        if(oldVersion < 2){
            db.execSQL(CREATE_FILE_HISTORY_TABLE);
        }

    }

    /**
     * A downgrade leaves the schema and its data as they are.
     */
    @Override
    public void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
