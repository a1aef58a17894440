package com.nd.hilauncherdev.theme.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.hilauncherdev.launcher.support.DatabaseTable;
import com.nd.hilauncherdev.launcher.support.SupportHandlerRegistry;

/**
 * 主题数据库（theme.db）：已安装的主题(Theme)、主题的键值与图标(KeyConfig)、当前所用的各模块(CurrentTheme)
 * 及已安装的模块(Module).
 * <p>
 * Each getInstance opens a new handle; callers close it when done. The scene_id column is added
 * by the handler that the application registers in SupportHandlerRegistry.
 */
public class ThemeDatabase extends SQLiteOpenHelper {

	private static final String TAG = "ThemeDatabase";

	public static final String DB_NAME = "theme.db";

	private static final String[] CREATE_SQLS = {
			"CREATE TABLE IF NOT EXISTS 'Theme' ('ID' VARCHAR(128) PRIMARY KEY, 'NAME' VARCHAR(128), 'EN_NAME' VARCHAR(128), "
					+ "'DESC' TEXT, 'EN_DESC' TEXT, 'Version' VARCHAR(32), 'type' INTEGER DEFAULT 0, 'pandaflag' INTEGER DEFAULT 0, "
					+ "'versioncode' INTEGER DEFAULT 0, 'base_density' REAL DEFAULT 1.5, 'ID_FLAG' VARCHAR(128), 'PATH' TEXT, "
					+ "'install_time' INTEGER, 'use_time' INTEGER, 'use_count' INTEGER DEFAULT 0, 'support_v6' INTEGER DEFAULT 0, "
					+ "'guarded' INTEGER DEFAULT 0, 'guarded_version' INTEGER DEFAULT 1, 'res_type' INTEGER DEFAULT 0, "
					+ "'launcher_min_version' INTEGER DEFAULT 5998)",
			"CREATE TABLE IF NOT EXISTS 'KeyConfig' ('ThemeID' VARCHAR(128), 'AppID' VARCHAR(256), 'Text' TEXT, 'ICON' BLOB)",
			"CREATE TABLE IF NOT EXISTS 'CurrentTheme' ('module_key' VARCHAR(64) PRIMARY KEY, 'module_theme_id' VARCHAR(128), "
					+ "'module_pkg_name' VARCHAR(256), 'module_type' INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS 'Module' ('module_id' VARCHAR(128), 'module_key' VARCHAR(64), 'version_name' VARCHAR(32), "
					+ "'version_code' INTEGER DEFAULT 0, 'install_time' INTEGER, 'name' VARCHAR(128), 'en_name' VARCHAR(128), "
					+ "'guarded' INTEGER DEFAULT 0, 'guarded_version' INTEGER DEFAULT 1, 'res_type' INTEGER DEFAULT 0, "
					+ "'launcher_min_version' INTEGER DEFAULT 5998)"
	};

	private ThemeDatabase(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, getTables() == null ? 1 : getTables().getVersion());
	}

	public static ThemeDatabase getInstance(Context context) {
		return new ThemeDatabase(context);
	}

	private static DatabaseTable getTables() {
		return SupportHandlerRegistry.getInstance().getThemeDbHandler();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : CREATE_SQLS) {
			db.execSQL(sql);
		}
		if (getTables() != null) {
			getTables().onCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (getTables() != null) {
			getTables().onUpgrade(db, oldVersion, newVersion);
		}
	}

	public Cursor query(String sql) {
		return query(sql, null);
	}

	public Cursor query(String sql, String[] args) {
		return getWritableDatabase().rawQuery(sql, args);
	}

	/**
	 * 执行SQL，失败时返回false
	 */
	public boolean execSQL(String sql) {
		try {
			getWritableDatabase().execSQL(sql);
			return true;
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			return false;
		}
	}

	/**
	 * 批量执行SQL
	 *
	 * @param inTransaction whether all statements commit together or not at all
	 */
	public boolean execBatchSQL(String[] sqls, boolean inTransaction) {
		if (!inTransaction) {
			boolean ok = true;
			for (String sql : sqls) {
				ok &= execSQL(sql);
			}
			return ok;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			return false;
		} finally {
			db.endTransaction();
		}
	}
}
