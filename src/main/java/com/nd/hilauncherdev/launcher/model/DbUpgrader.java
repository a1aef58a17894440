package com.nd.hilauncherdev.launcher.model;

import android.database.sqlite.SQLiteDatabase;

/**
 * 桌面数据库升级，由LauncherDbHelper在版本变化时调用.
 */
public interface DbUpgrader {

	void onUpgrade(SQLiteDatabase db, int oldVersion);
}
