/*
 * Creates the SQLite file that holds pushed notifications in one table, at schema version 1.
 */
package com.nd.hilauncherdev.notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 推送通知数据库
 */

class NotifDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "push_notif.db";
    private static final String TABLE_NAME = "notif";
    private static int DB_VERSION = 1;

    public NotifDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // notif_id is the INTEGER PRIMARY KEY, so a second row with the same id is rejected;
        // NotifStore updates the existing row instead.
        String sql = String
                .format("create table %s(notif_id INTEGER PRIMARY KEY, icon TEXT, title TEXT, content TEXT,intent_str TEXT,imgurl TEXT,showtime INTEGER)",
                        TABLE_NAME);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
