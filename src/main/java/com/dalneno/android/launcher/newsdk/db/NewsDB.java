/*
 * Records which news items have been read, in the SQLite table read_log inside the database
 * news_db. Each row holds an item key and the time it was read. NewsDB is a lazily created
 * singleton built from the application context, so the Context passed to later get() calls is
 * ignored. logReadState inserts or replaces the row for ReadLog.getKey(news) with the current
 * epoch milliseconds, then closes the database it opened.
 */
package com.dalneno.android.launcher.newsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalneno.android.launcher.newsdk.model.ExternalNews;
import com.dalneno.android.launcher.newsdk.model.ReadLog;

/**
 * 新闻数据库管理
 * <b></br>
 * 表: 已阅记录表.<br/>
 * _id(String) (primary key) / read_time(String, timestamp)<br/>
 *
 */
public class NewsDB {
    private static NewsDB mINSTANCE;
    private NewsDBHelper mDBHelper;

    private NewsDB(Context ctx) {
        // Holding the application context keeps the singleton from retaining the caller's
        // Activity.
        mDBHelper = new NewsDBHelper(ctx.getApplicationContext());
    }

    private NewsDB() {
    }

    public static NewsDB get(Context ctx) {
        if (null == mINSTANCE) {
            synchronized (NewsDB.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == mINSTANCE) {
                    mINSTANCE = new NewsDB(ctx);
                }
            }
        }

        return mINSTANCE;
    }

    public void logReadState(ExternalNews news) {
        SQLiteDatabase writableDatabase = getDB();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_id", ReadLog.getKey(news));
            // The timestamp is stored as the decimal text of System.currentTimeMillis(), matching
            // the TEXT column.
            contentValues.put("read_time", String.valueOf(System.currentTimeMillis()));

            // Because _id is the primary key, reading the same item again overwrites its read_time
            // rather than failing.
            writableDatabase.insertWithOnConflict(getLogTableName(), null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a caught exception, so every call releases the database it opened.
            writableDatabase.close();
        }
    }

    public SQLiteDatabase getDB() {
        return mDBHelper.getWritableDatabase();
    }

    public String getDBName() {
        return NewsDBHelper.DB_NAME;
    }

    public String getLogTableName() {
        return NewsDBHelper.TABLE_LOG;
    }

    static class NewsDBHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "news_db";
        /**
         * onCreate runs only when the database file does not exist yet. Raising this number would
         * call onUpgrade, whose body is empty, so the existing table would stay as it is.
         */
        private static final int VERSION = 1;
        public static final String TABLE_LOG = "read_log";

        public NewsDBHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = String.format("create table %s (_id TEXT PRIMARY KEY NOT NULL, read_time TEXT NOT NULL)"
                    , TABLE_LOG);
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        //todo 升级暂时没写.
    }
}
