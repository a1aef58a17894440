package com.nd.hilauncherdev.scene.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.hilauncherdev.launcher.LauncherProvider;

/**
 * 情景数据库(scene.db): 情景(Scene)、情景的坑位(SceneHole)与垫图(scene_cushion), 以及情景模式下的桌面项(favorites_scene).
 * 每个实例自开一个连接, 用完close.
 */
public class SceneDatabase extends SQLiteOpenHelper {

	private static final String TAG = "SceneDatabase";

	public static final String DB_NAME = "scene.db";

	private static final int DB_VERSION = 3;

	/** 情景模式下的桌面项表, 与favorites同结构 */
	public static final String CREATE_SCENE_TABLE_SQL = String.format(LauncherProvider.CREATE_TABLE_SQL, "favorites_scene", "");

	private static final String[] CREATE_SQLS = {
			"CREATE TABLE IF NOT EXISTS Scene (scene_id VARCHAR(128) PRIMARY KEY, name VARCHAR(128), en_name VARCHAR(128), "
					+ "screen_count INTEGER, default_screen INTEGER, resolution_width INTEGER, resolution_height INTEGER, "
					+ "path TEXT, themeId VARCHAR(128))",
			"CREATE TABLE IF NOT EXISTS SceneHole (scene_id VARCHAR(128), hole_type INTEGER, container INTEGER, screen INTEGER, "
					+ "cellX INTEGER, cellY INTEGER, anchor INTEGER, locked INTEGER)",
			"CREATE TABLE IF NOT EXISTS scene_cushion (scene_id VARCHAR(128), container INTEGER, screen INTEGER, x INTEGER, "
					+ "y INTEGER, width INTEGER, height INTEGER, data TEXT)",
			"CREATE TABLE IF NOT EXISTS VarietyHoleData (_id INTEGER PRIMARY KEY, intent TEXT, container INTEGER, cellX INTEGER, "
					+ "cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER)",
			CREATE_SCENE_TABLE_SQL
	};

	public SceneDatabase(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : CREATE_SQLS) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	public Cursor query(String sql) {
		return query(sql, null);
	}

	public Cursor query(String sql, String[] args) {
		return getWritableDatabase().rawQuery(sql, args);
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
	 * @return 删除是否执行成功(没有符合的行也算成功)
	 */
	public boolean delete(String table, String whereClause, String[] whereArgs) {
		try {
			getWritableDatabase().delete(table, whereClause, whereArgs);
			return true;
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			return false;
		}
	}

	public void execSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	/**
	 * 在一个事务里执行多条sql, 任一条出错则全部不生效并返回false
	 */
	public boolean execBatchSQL(String[] sqls, boolean inTransaction) {
		SQLiteDatabase db = getWritableDatabase();
		if (inTransaction) {
			db.beginTransaction();
		}
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			if (inTransaction) {
				db.setTransactionSuccessful();
			}
			return true;
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			return false;
		} finally {
			if (inTransaction) {
				db.endTransaction();
			}
		}
	}
}
