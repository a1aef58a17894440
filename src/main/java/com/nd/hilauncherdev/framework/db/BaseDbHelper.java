package com.nd.hilauncherdev.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库帮助类: 建库、升级、降级交给子类, 并提供常用的增删改查
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

	private static final String TAG = "BaseDbHelper";

	/**
	 * 降级失败时异常消息的开头, 用来认出这类异常
	 */
	public static final String DOWNGRADE_EXCEPTION = "DatabaseDowngradeException";

	public BaseDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public abstract void onDataBaseCreate(SQLiteDatabase db);

	public abstract void onDataBaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public abstract void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

	@Override
	public void onCreate(SQLiteDatabase db) {
		onDataBaseCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDataBaseUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDataBaseDowngrade(db, oldVersion, newVersion);
	}

	public Cursor query(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	public Cursor query(String sql, String[] selectionArgs) {
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	/**
	 * 查出column等于value的行, value为null时查出全部
	 */
	public Cursor query(String table, String column, String value, String orderBy) {
		if (value == null) {
			return getReadableDatabase().query(table, null, null, null, null, null, orderBy);
		}
		return getReadableDatabase().query(table, null, column + "=?", new String[] { value }, null, null, orderBy);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * @return 新行的id, 失败时为-1
	 */
	public long add(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
		return getWritableDatabase().insertOrThrow(table, nullColumnHack, values);
	}

	/**
	 * @return 改动的行数
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	/**
	 * @return 是否删掉了至少一行
	 */
	public boolean delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs) > 0;
	}

	public boolean delete(String table) {
		return delete(table, null, null);
	}

	/**
	 * @return 执行是否成功
	 */
	public boolean execSQL(String sql) {
		try {
			getWritableDatabase().execSQL(sql);
			return true;
		} catch (SQLException e) {
			Log.w(TAG, e.toString());
			return false;
		}
	}

	/**
	 * 依次执行多条sql, 为null的跳过
	 * @param inTransaction 为true时放在一个事务里, 任一条出错则全部不生效
	 */
	public void execBatchSQL(String[] sqls, boolean inTransaction) {
		SQLiteDatabase db = getWritableDatabase();
		if (inTransaction) {
			db.beginTransaction();
		}
		try {
			for (String sql : sqls) {
				if (sql != null) {
					db.execSQL(sql);
				}
			}
			if (inTransaction) {
				db.setTransactionSuccessful();
			}
		} finally {
			if (inTransaction) {
				db.endTransaction();
			}
		}
	}
}
