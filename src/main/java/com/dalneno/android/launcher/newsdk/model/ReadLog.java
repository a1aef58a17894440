/*
 * Keeps one process-wide map from news key to read time, mirrored in the NewsDB log table. log
 * writes a single item to both the database and the map. loadLog fills the map from every stored
 * row. hasRead consults only the map.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalneno.android.launcher.newsdk.db.NewsDB;

import java.util.Hashtable;

/**
 * 阅读日志管理类，用于读记录的日志管理
 */
public class ReadLog {

    private static ReadLog INSTANCE;
    /**
     * Keys come from getKey. Values are millisecond times as strings, or column 1 of the log table
     * once loaded.
     */
    private Hashtable mLogMap = new Hashtable();//ID_READED

    private ReadLog() {

    }

    public static ReadLog get() {
        if (INSTANCE == null) {
            synchronized (ReadLog.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReadLog();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 数据库更新，内存更新
     */
    public void log(Context context, ExternalNews news) {
        NewsDB.get(context).logReadState(news);
        mLogMap.put(getKey(news), String.valueOf(System.currentTimeMillis()));
    }

    public boolean hasRead(ExternalNews news) {
        if (news != null) {
            // Any non-empty stored value counts as read; a key that was never logged yields null,
            // hence false.
            return !TextUtils.isEmpty((CharSequence) mLogMap.get(getKey(news)));
        }
        return false;
    }

    /**
     * 禁止在主线程中调用
     */
    public void loadLog(Context context) {
        SQLiteDatabase db = NewsDB.get(context).getDB();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("select * from %s", NewsDB.get(context).getLogTableName()), null);
            while (cursor.moveToNext()) {
                // Column 0 is taken as the key and column 1 as the value; any exception is printed
                // and stops the remaining rows.
                mLogMap.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public static String getKey(ExternalNews news) {
        // For id 42 on DR the key is "42_1", so equal ids on different platforms stay distinct.
        return news.getId() + "_" + news.getPlatform();
    }

}
