package com.nd.hilauncherdev.launcher.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * 一张数据库表的建表与升级
 */
public interface DatabaseTable {
	/** 表结构的版本 */
	int getVersion();

	void onCreate(SQLiteDatabase db);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
