/*
 * Stores theme download tasks as rows of one SQLite table in the app-private database named by
 * DB_NAME, and converts them to and from DowningTaskItem objects. The singleton creates the table
 * once when it is built. Every public method then opens its own database handle through
 * openDatabase, runs its statements and closes the handle in finally, so no connection is shared
 * between calls. Lookups go through cursorToItem, and save picks insert or update by first looking
 * the themeID up. updateState and updateNewThemeId read a row with queryByThemeId, change it and
 * write it back with save, and errors are printed and swallowed.
 */
package com.nd.hilauncherdev.theme.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

public class DowningTaskDao {
	private static final String LOCAL_ACCESSOR_TAG = "LocalAccessor";
	/**
	 * Read on every openDatabase call, so reassigning it points all later operations at another
	 * database file.
	 */
	public static String DB_NAME = "shopdata.db";

	private static final String TABLE_NAME = "DowningTask";

	private static DowningTaskDao instance;

	/**
	 * The column order here fixes the positions that cursorToItem reads, with _id at position 0
	 * and cid at 15.
	 */
	private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "themeName TEXT," + "themeID TEXT," + "startID TEXT,"
			+ "isUpdate INTEGER," + "state INTEGER," + "themeVersion INTEGER,"
			+ "downUrl TEXT," + "picUrl TEXT," + "price TEXT,"
			+ "marketUrl TEXT," + "tmpFilePath TEXT," + "totalSize INTEGER,"
			+ "newThemeID TEXT," + "usedFlag INTEGER," + "cid TEXT"
			+ ");";

	private Context context;

	/**
	 * Runs CREATE TABLE IF NOT EXISTS once per instance; a failure is only logged, and later calls
	 * then fail inside their own catch blocks.
	 */
	private DowningTaskDao(Context context) {
		this.context = context;
		try {
			SQLiteDatabase db = openDatabase();
			db.execSQL(CREATE_TABLE_SQL);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean initialized = false;

	/**
	 * Keeps the application context, so the shared instance does not hold on to the caller's
	 * context.
	 */
	public static DowningTaskDao getInstance(Context context) {
		if (instance == null) {
			instance = new DowningTaskDao(context
					.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Returns null if opening fails, after printing the stack trace.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	public boolean save(DowningTaskItem item) {

		ContentValues values = new ContentValues();
		values.put("themeName", item.themeName);
		values.put("themeID", item.themeID);
		values.put("startID", item.startID);
		values.put("isUpdate", item.isUpdate);
		values.put("state", item.state);
		values.put("themeVersion", item.themeVersion);
		values.put("downUrl", item.downUrl);
		values.put("picUrl", item.picUrl);
		values.put("price", item.price);
		values.put("marketUrl", item.marketUrl);
		values.put("tmpFilePath", item.tmpFilePath);
		// A zero size is left out, so an update keeps whatever totalSize the row already has
		// instead of overwriting it with 0.
		if (item.totalSize != 0) {
			values.put("totalSize", item.totalSize);
		}
		values.put("newThemeID", item.newThemeID);
		values.put("usedFlag", item.usedFlag);
		values.put("cid", item.cid);
		
		SQLiteDatabase db = null;
		try {

			db = openDatabase();

			// Upsert keyed on themeID; the existence check opens and closes a separate handle
			// before this one writes.
			if (queryByThemeId(item.themeID) == null) {
				values.put("themeID", item.themeID);
				db.insertOrThrow(TABLE_NAME, null, values);
			} else {
				db.update(TABLE_NAME, values, "themeID=?", new String[]{
					item.themeID
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return true;
	}

	public ArrayList queryByState(long state) {
		ArrayList items = new ArrayList();
		Cursor cursor = null;
		// state is a long, so concatenating it adds only digits; rows come back newest first by
		// _id.
		String sql = "select * from " + TABLE_NAME
				+ " where state =" + state
				+ " order by _id desc";
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				DowningTaskItem item = cursorToItem(cursor);
				// Progress is the share of totalSize already in the temp file, e.g. 512 bytes of
				// 2048 gives 512*100/2048 = 25; rows in state 3, the state updateNewThemeId sets,
				// are given no progress here.
				if (item.state != 3
						&& item.tmpFilePath != null && item.totalSize != 0) {
					int progress = (int) (getFileSize(item.tmpFilePath) * 100 / item.totalSize);
					item.progress = progress;
				}
				items.add(item);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return items;
	}

	/**
	 * Reads by column position, not by name, so the table must keep CREATE_TABLE_SQL's order;
	 * position 0, _id, is not read.
	 */
	private DowningTaskItem cursorToItem(Cursor cursor) {
		DowningTaskItem item = new DowningTaskItem();
		item.themeName = cursor.getString(1);
		item.themeID = cursor.getString(2);
		item.startID = cursor.getInt(3);
		item.isUpdate = cursor.getInt(4);
		item.state = cursor.getInt(5);
		item.themeVersion = cursor.getInt(6);
		item.downUrl = cursor.getString(7);
		item.picUrl = cursor.getString(8);
		item.price = cursor.getString(9);
		item.marketUrl = cursor.getString(10);
		item.tmpFilePath = cursor.getString(11);
		item.totalSize = cursor.getLong(12);
		item.newThemeID = cursor.getString(13);
		item.usedFlag = cursor.getInt(14);
		item.cid = cursor.getString(15);
		return item;
	}

	/**
	 * A missing file counts as 0 bytes, which gives 0 progress.
	 */
	private long getFileSize(String tmpPath) {
		File file = new File(tmpPath);
		if (!file.exists()) {
			return 0;
		}
		return file.length();
	}

	public DowningTaskItem queryByThemeId(String theme_id) {
		DowningTaskItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where themeID=?", new String[]{theme_id});
			// Only the first matching row is returned; the result is null when no row matches or
			// the query fails.
			if (cursor.moveToFirst()) {
				item = cursorToItem(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return item;
	}

	/**
	 * 根据新的主题ID获取记录
	 */
	public DowningTaskItem queryByNewThemeId(String newThemeID) {
		DowningTaskItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where newThemeID=?", new String[]{newThemeID});
			if (cursor.moveToFirst()) {
				item = cursorToItem(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return item;
	}

	public DowningTaskItem queryByDownUrl(String downUrl) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		DowningTaskItem item = null;
		try {
			db = openDatabase();
			cursor = db.query(TABLE_NAME, null, "downUrl=?",
					new String[]{downUrl}, null, null, null);
			// Matches downUrl exactly and keeps only the first row.
			if (cursor.moveToFirst()) {
				item = cursorToItem(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return item;
	}

	/**
	 * Deletes by the item's themeID alone and returns the number of rows removed, or 0 on any
	 * error.
	 */
	public int deleteItem(DowningTaskItem bean) {
		SQLiteDatabase db = null;
		int result = 0;
		try {
			db = openDatabase();
			result = db
					.delete(TABLE_NAME, "themeID=?",
							new String[]{bean.themeID});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}

		}
		return result;
	}

	public int deleteByNewThemeId(String newThemeId) {
		int result = 0;
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			result = db
					.delete(TABLE_NAME, "newThemeID=?",
							new String[]{newThemeId});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Sets state 3 together with the new ID, which is the state getEffectiveThemeId checks;
	 * nothing happens when no row has themeId.
	 */
	public void updateNewThemeId(String themeId, String newThemeId) {
		try {
			DowningTaskItem lo = queryByThemeId(themeId);
			if (lo != null) {
				lo.newThemeID = newThemeId;
				lo.state = 3;
				save(lo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final int UNDEFINED_ID = -270;

	/**
	 * 更新下载项的状态
	 */
	public void updateState(String themeId, int state) {
		// The whole row is rewritten through save from the stored values plus the new state.
		try {
			DowningTaskItem item = queryByThemeId(themeId);

			if (item != null) {
				item.state = state;
				save(item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取有效的themeId
	 */
	public String getEffectiveThemeId(String themeId) {
		String id = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " where themeID=?", new String[]{themeId});
			if (cursor.moveToFirst()) {
				DowningTaskItem item = cursorToItem(cursor);
				// Only state-3 rows yield an ID: state 3 with newThemeID "B" returns "B", state 3
				// with a null newThemeID returns themeId itself, and any other state or no row
				// returns null.
				if (item.state == 3) {
					id = item.newThemeID != null ? item.newThemeID
							: item.themeID;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return id;
	}

	public void clearAll() {
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			// Removes every row but keeps the table.
			db.execSQL("DELETE FROM " + TABLE_NAME);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
