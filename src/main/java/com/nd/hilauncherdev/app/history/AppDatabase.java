package com.nd.hilauncherdev.app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 程序数据库（app.db）：AppTable及历史记录各表.
 * <p>
 * Each getInstance opens a new handle; callers close it when done. The tables are created and
 * upgraded by HistoryTableCreator.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String TAG = "AppDatabase";

    public static final String DB_NAME = "app.db";

    private static final HistoryTableCreator tables = new HistoryTableCreator();

    private AppDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, tables.getVersion());
    }

    public static AppDatabase getInstance(Context context) {
        return new AppDatabase(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        tables.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        tables.onUpgrade(db, oldVersion, newVersion);
    }

    public Cursor query(String sql) {
        return getWritableDatabase().rawQuery(sql, null);
    }

    /**
     * 执行SQL，失败时返回false
     */
    public boolean execSQL(String sql) {
        try {
            getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return false;
        }
    }

    /**
     * 批量执行SQL
     *
     * @param inTransaction whether all statements commit together or not at all
     */
    public boolean execBatchSQL(String[] sqls, boolean inTransaction) {
        SQLiteDatabase db = getWritableDatabase();
        if (!inTransaction) {
            boolean ok = true;
            for (String sql : sqls) {
                ok &= execSQL(sql);
            }
            return ok;
        }
        db.beginTransaction();
        try {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public long add(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insertOrThrow(table, nullColumnHack, values);
    }

    public int delete(String table) {
        return delete(table, null, null);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    /**
     * 提交事务
     */
    public void endTransaction() {
        SQLiteDatabase db = getWritableDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 出错时结束事务，已做的修改全部回滚
     */
    public void endTransactionByException() {
        getWritableDatabase().endTransaction();
    }
}
