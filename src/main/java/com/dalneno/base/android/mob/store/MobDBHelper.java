/*
 * Manages the database file testdb.db at version 1. On first creation it makes the one table
 * described by TDemoTestDB, and upgrades do nothing. Reads must use getWritableDatabase, and close
 * swallows any exception.
 */
package com.dalneno.base.android.mob.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class MobDBHelper extends SQLiteOpenHelper {

	public static final String TAG = MobDBHelper.class.getSimpleName();
	public static final String DB_NAME = "testdb.db";
	public static final int DB_VERSION = 1;
	/**
	 * Expands to CREATE TABLE demo_test_db (_id INTEGER PRIMARY KEY AUTOINCREMENT, pname TEXT,
	 * version_code INTEGER, size REAL), where _id comes from BaseColumns.
	 */
	private static final String CREATE_DEMO_TEST_DB_TABLE = "CREATE TABLE "
			+ TDemoTestDB.TABLE_NAME + " (" + TDemoTestDB._ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + TDemoTestDB.PNAME
			+ " TEXT," + TDemoTestDB.VERSION_CODE + " INTEGER,"
			+ TDemoTestDB.SIZE + " REAL" + ")";

	public MobDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_DEMO_TEST_DB_TABLE);
	}

	/**
	 * Raising DB_VERSION leads only to this empty method, so an existing table keeps its old
	 * layout.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
	}

	/**
	 * 关闭数据库，忽略关闭时出现的异常。
	 */
	@Override
	public synchronized void close() {
		try {
			super.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class TDemoTestDB implements BaseColumns {
		public static final String TABLE_NAME = "demo_test_db";
		public static final String PNAME = "pname";
		public static final String VERSION_CODE = "version_code";
		public static final String SIZE = "size";
		
	}
}
