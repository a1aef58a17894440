/*
 * Wraps the app_battery_info SQLite table, whose rows are keyed by uid and hold integer usage
 * columns for CPU, wakelock, data, sensor, service and process runs. The constructor gives the
 * DatabaseHelper base a fixed database name and version; onDataBaseCreate builds a fresh file and
 * onDataBaseUpgrade brings an older one up to date. saveByUid queries by uid and then either
 * updates or inserts. computeLastUsage then folds five of the usage columns into the last column
 * of every row.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.framework.db.DatabaseHelper;

// 应用使用信息表
public class AppBatteryDatabase extends DatabaseHelper {

    /**
     * Column names of app_battery_info, and also the keys callers put into the ContentValues given
     * to insertAppInfo, updateByUid and saveByUid.
     */
    public static final String ROW_ID = "_id";
    public static final String UID = "uid";
    public static final String PID = "pid";
    public static final String PACKAGE_NAME = "pkg";
    public static final String PROCESS_NAME = "process";
    public static final String CPU = "cpu";
    public static final String CPU_TIME_USER = "cpu_time_user";
    public static final String CPU_FORE_TIME = "cpu_fore_time";
    public static final String WAKELOCK = "wakelock";
    public static final String WAKELOCK_TIME = "wakelock_time";
    public static final String WAKELOCK_COUNT = "wakelock_count";
    public static final String DATA = "data";
    public static final String DATA_TX = "data_tx";
    public static final String DATA_RX = "data_rx";
    public static final String SENSOR = "sensor";
    public static final String SENSOR_TIME = "sensor_time";
    public static final String SERVICE = "serv";
    public static final String PSRUN = "psrun";
    public static final String OPEN_TIME = "opentime";
    public static final String LAST = "last";

    private static final String DB_NAME = "battery_use";
    /**
     * Version 3 matches the last block in onDataBaseUpgrade. Raising it needs a new oldVersion
     * block there, and any new column belongs in both that block and onDataBaseCreate.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String TABLE_NAME = "app_battery_info";
    private String lastSql = "";


    public AppBatteryDatabase(Context ctx) {
        super(ctx, DB_NAME, DATABASE_VERSION);
    }

    @Override
    public void onDataBaseCreate(SQLiteDatabase db) {
        // Builds the full version 3 schema in one statement, so a fresh install runs no upgrade
        // step. Every integer column from cpu to last defaults to 0, while uid and pid have no
        // default.
        StringBuilder sql = new StringBuilder();
        sql.append("Create table IF NOT EXISTS ");
        sql.append(TABLE_NAME);
        sql.append("(");
        sql.append(ROW_ID);
        sql.append(" integer primary key autoincrement,");
        sql.append(UID).append(" int,");
        sql.append(PID).append(" int,");
        sql.append(PACKAGE_NAME).append(" text,");
        sql.append(PROCESS_NAME).append(" text,");
        sql.append(CPU).append(" int default 0,");
        sql.append(CPU_TIME_USER).append(" int default 0,");
        sql.append(CPU_FORE_TIME).append(" int default 0,");
        sql.append(SERVICE).append(" int default 0,");
        sql.append(WAKELOCK).append(" int default 0,");
        sql.append(WAKELOCK_TIME).append(" int default 0,");
        sql.append(WAKELOCK_COUNT).append(" int default 0,");
        sql.append(DATA).append(" int default 0,");
        sql.append(DATA_TX).append(" int default 0,");
        sql.append(DATA_RX).append(" int default 0,");
        sql.append(SENSOR).append(" int default 0,");
        sql.append(SENSOR_TIME).append(" int default 0,");
        sql.append(PSRUN).append(" int default 0,");
        sql.append(LAST).append(" int default 0,");

        sql.append(OPEN_TIME).append(" text)");
        lastSql = sql.toString();
        db.execSQL(lastSql);

    }

    @Override
    public void onDataBaseUpgrade(SQLiteDatabase db,
                                  int oldVersion, int newVersion) {

        // The version checks are cumulative, not else-if. A version 1 file runs this block and
        // then the next one.
        if (oldVersion < 2) {
            lastSql = "alter table " + TABLE_NAME + "  add column " + PROCESS_NAME +  " text";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + SERVICE +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + PSRUN +  " int default 0";
            db.execSQL(lastSql);

        }

        if (oldVersion < 3) {
            lastSql = "alter table " + TABLE_NAME + "  add column " + PID;
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + CPU_TIME_USER +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + CPU_FORE_TIME +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + WAKELOCK_TIME +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + WAKELOCK_COUNT +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + DATA_TX +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + DATA_RX +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + SENSOR_TIME +  " int default 0";
            db.execSQL(lastSql);

            lastSql = "alter table " + TABLE_NAME + "  add column " + LAST +  " int default 0";
            db.execSQL(lastSql);
        }
    }

    /**
     * saveByUid uses this to test whether a row exists for the uid; the caller must close the
     * returned cursor.
     */
    public Cursor queryByUid(int uid) {
        return query(TABLE_NAME, UID, String.valueOf(uid), null);
    }

    public Cursor queryAll() {
        // Returns every row ordered by uid ascending; the caller owns the cursor.
        return query(TABLE_NAME, null, null, null, null, null, UID + " asc");
    }

    public long insertAppInfo(ContentValues initialValues) {
        return add(TABLE_NAME, initialValues);
    }

    public void deleteByUid(int uid) {
        // Removes every row carrying this uid, not just the first.
        delete(TABLE_NAME, UID + "=?", new String[] { String.valueOf(uid) });
    }

    public void deleteAll() {
        delete(TABLE_NAME, null, null);
    }

    public void updateByUid(int uid, ContentValues values) {
        update(TABLE_NAME, values, UID + "=?", new String[] { String.valueOf(uid) });
    }

    /**
     * 存在就更新，不存在就增加
     */
    public synchronized void saveByUid(int uid, ContentValues values) {
        // Synchronized on this instance, so two saves through the same object cannot both find no
        // row and both insert. Separate instances are not serialized against each other.
        Cursor list = queryByUid(uid);
        try {
            if (list != null && list.moveToFirst()) {
                // 存在，执行修改
                updateByUid(uid, values);

            } else {
                // 不存在，执行增加
                values.put(AppBatteryDatabase.UID, uid);
                // The uid is written into the caller's own ContentValues before the insert, so the
                // new row carries it even if the caller left it out, and the caller's object keeps
                // that key afterwards.
                insertAppInfo(values);
            }
        } catch (Exception e) {
            // A failure in the query, update or insert is printed and swallowed, so the caller
            // gets no sign that the save did not happen.
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception, so the cursor is always released.
            if (list != null) {
                list.close();
            }
        }
    }

    /**
     * Recomputes last for every row as cpu + serv + data + sensor + psrun; for example 10, 0, 5, 0
     * and 2 give 17. The cpu_time_user, wakelock, data_tx, data_rx and sensor_time columns are not
     * in the sum.
     */
    public void computeLastUsage() {
        String sql = "update " + TABLE_NAME + " set " + LAST
                + " = " + CPU + " + " + SERVICE + " + " + DATA + " + " + SENSOR + " + " + PSRUN + ";";
        execSQL(sql);
    }

    /**
     * Does no work on a downgrade.
     */
    @Override
    public void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
