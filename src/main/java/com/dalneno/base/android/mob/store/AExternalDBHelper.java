/*
 * Lets a SQLiteOpenHelper take an absolute file path as its database name by routing the context
 * through ExternalDBContext. It refuses getReadableDatabase, so every access goes through
 * getWritableDatabase.
 */
package com.dalneno.base.android.mob.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 可设置数据库文件存放的路径DBHelper类。
 * 
 * 
 */
public abstract class AExternalDBHelper extends SQLiteOpenHelper {

	public static final String TAG = "AExternalLogDBHelper";

	/**
	 * 构造函数。
	 * 
	 * @param context 上下文
	 * @param name 数据库名称，含绝对路径 {@link #getWritableDatabase()}
	 * @param version 数据库版本
	 */
	public AExternalDBHelper(Context context, String name, int version) {
		super(new ExternalDBContext(context), name, null, version);
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
	}

}
