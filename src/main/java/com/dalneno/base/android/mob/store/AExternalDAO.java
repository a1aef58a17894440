/*
 * Opens a database file in a directory chosen by a subclass. The constructor resolves the
 * directory, creates it when missing and joins it with the subclass's file name. It then asks the
 * subclass for an open helper on that absolute path and opens it for writing at once. The three
 * abstract methods are called from this constructor, so subclass field initialisers have not yet
 * run when they execute.
 */
package com.dalneno.base.android.mob.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.ActionException;

import java.io.File;

/**
 * 外部数据库文件DAO。
 * 
 * 
 */
public abstract class AExternalDAO {
	
	public static final String TAG = "AExternalDAO";
	
	protected AMApplication imContext;
	protected SQLiteOpenHelper mSQLiteOpenHelper;
	protected SQLiteDatabase mDB;

	public AExternalDAO(AMApplication imContext) throws ActionException {

		this.imContext = imContext;
		
		String rootPath = getDatabaseDir(imContext);
		File dbDir = new File(rootPath);
		if (!dbDir.exists()) {
			dbDir.mkdirs();
		}
		// mkdirs can fail without throwing, so existence is checked again and a failure is
		// reported as ActionException code 2.
		if (!dbDir.exists()) {
			throw new ActionException(2, "db dir not exist: " + dbDir);
		}
		
		String dbName = getDatabaseName();
		
		File dbFile = new File(rootPath + File.separator + dbName);
		String dbPath = dbFile.getAbsolutePath();
		mSQLiteOpenHelper = initSQLiteOpenHelper(imContext,dbPath);
		mDB = mSQLiteOpenHelper.getWritableDatabase();

	}
	
	protected abstract String getDatabaseDir(AMApplication imContext) ;
	protected abstract String getDatabaseName();
	protected abstract SQLiteOpenHelper initSQLiteOpenHelper(AMApplication imContext, String dbPath);

	public void close() {
		try {
			mSQLiteOpenHelper.close();
			mDB = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
