package com.nd.hilauncherdev.stat.distribute;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 分发记录库，表 distribute_pool：_id、id、sp、state、更新时间
 */
public class VarietyDataStore extends SQLiteOpenHelper {

	private static final String DB_NAME = "distribute.db";

	private static final int DB_VERSION = 1;

	public VarietyDataStore(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + DistributeTable.tableName + " (_id integer primary key autoincrement, "
				+ DistributeColumns.columnId + " text, " + DistributeColumns.columnSp + " integer, "
				+ DistributeColumns.columnState + " integer, " + DistributeColumns.columnUpdateTime + " integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
