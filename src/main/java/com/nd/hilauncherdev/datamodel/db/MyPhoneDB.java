package com.nd.hilauncherdev.datamodel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 我的手机的设置库，表 Config(id, value)
 */
public class MyPhoneDB extends SQLiteOpenHelper {

	private static final String DB_NAME = "myphone.db";

	private static final int DB_VERSION = 1;

	private MyPhoneDB(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	public static MyPhoneDB getInstance(Context context) {
		return new MyPhoneDB(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists Config (id text primary key, value text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor query(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	public void execSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}
}
