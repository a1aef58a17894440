/*
 * Wraps a context so that database lookups treat the given name as a full file path rather than a
 * name under the app's database directory.
 */
package com.dalneno.base.android.mob.store;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 可设置数据库存放的路径Context类。
 * 
 * 
 */
public class ExternalDBContext extends ContextWrapper {

	public ExternalDBContext(Context base) {
		super(base);
	}

	// 重载这个方法，把数据库名称直接作为文件路径使用。
	@Override
	public File getDatabasePath(String name) {
		return new File(name);
	}

	// 重载这个方法，在给定路径上打开或创建数据库。
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		// The mode and factory arguments are ignored, and the file is opened with no cursor
		// factory.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
				null);
	}
}
