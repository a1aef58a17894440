package com.nd.hilauncherdev.launcher.config.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.hilauncherdev.kitset.config.LauncherDatabaseTable;

/**
 * 桌面配置数据库（config.db）：Config键值表及各模块的表.
 * <p>
 * Each getInstance opens a new handle; callers close it when done. The tables other than Config
 * are created and upgraded by LauncherDatabaseTable.
 */
public class LauncherDatabase extends SQLiteOpenHelper {

    private static final String TAG = "LauncherDatabase";

    public static final String DB_NAME = "config.db";

    public static final String TABLE_CONFIG = "Config";

    private static final String CREATE_CONFIG_SQL = "CREATE TABLE IF NOT EXISTS 'Config' ('id' VARCHAR(64) PRIMARY KEY, 'value' TEXT)";

    private static final LauncherDatabaseTable tables = new LauncherDatabaseTable();

    private LauncherDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, tables.getVersion());
    }

    public static LauncherDatabase getInstance(Context context) {
        return new LauncherDatabase(context);
    }

    public static LauncherDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    public static LauncherDatabase open(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONFIG_SQL);
        tables.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_CONFIG_SQL);
        tables.onUpgrade(db, oldVersion, newVersion);
    }

    public Cursor query(String sql) {
        return query(sql, null);
    }

    public Cursor query(String sql, String[] args) {
        return getWritableDatabase().rawQuery(sql, args);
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

    /**
     * Config表中key对应的值，没有时为null
     */
    public String getValue(String key) {
        Cursor c = getWritableDatabase().rawQuery("select value from Config where id = ?", new String[]{key});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public String getConfig(String key) {
        return getValue(key);
    }

    public boolean containsKey(String key) {
        Cursor c = getWritableDatabase().rawQuery("select id from Config where id = ?", new String[]{key});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public boolean insertValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("value", value);
        return getWritableDatabase().insert(TABLE_CONFIG, null, values) != -1;
    }

    public boolean insertConfig(String key, String value) {
        return insertValue(key, value);
    }

    public boolean updateValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        return getWritableDatabase().update(TABLE_CONFIG, values, "id = ?", new String[]{key}) > 0;
    }

    public boolean updateConfig(String key, String value) {
        return updateValue(key, value);
    }

    /**
     * 保存配置：已有则更新，否则插入
     */
    public boolean setConfig(String key, String value) {
        return containsKey(key) ? updateValue(key, value) : insertValue(key, value);
    }
}
