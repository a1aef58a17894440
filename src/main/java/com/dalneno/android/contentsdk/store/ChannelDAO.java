/*
 * Caches news channel rows in the news_channel SQLite table through a NewsDBHelper, with insert,
 * delete, update and three query shapes. Every public method is synchronized on the DAO instance
 * and asks the helper for a database handle. The try-based methods close whatever they opened in
 * finally, so callers need no open or close order. Their failures are swallowed and show up only
 * as false, an empty map or an empty list. Queries read every value as a string and turn SQL NULL
 * into an empty string.
 */
package com.dalneno.android.contentsdk.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.base.android.mob.AMApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 频道cache dao
 */
public class ChannelDAO {
	@SuppressWarnings("unused")
	private static final String TAG = "ChannelDAO";

	/**
	 * Created once per DAO. No handle is held between calls; each method fetches one from this
	 * helper.
	 */
	private NewsDBHelper mSQLiteOpenHelper;
	
	public ChannelDAO(AMApplication context) {
		mSQLiteOpenHelper = new NewsDBHelper(context);
	}
	
	/**
	 * 添加频道信息到数据库
	 */
	public synchronized boolean addCache(NewsChannel channel) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", channel.getName());
			values.put("id", channel.getChannelId());
			values.put("orderId", channel.getOrderId());
			values.put("selected", channel.getSelected());
			values.put("isnew", channel.getIsNewTag());
			values.put("adplaces", channel.getAdPlaces());
			values.put("country", channel.getCountry());
			values.put("uniqueid", channel.getUniqueId());
			// insert returns the new row id, or -1 when SQLite rejects the row (for example a
			// constraint violation), so only a real insert yields true.
			if (db.insert("news_channel", null, values) != -1) {
				result = true;
			}
		} catch (Exception e) {
			
		} finally {
			// Runs on both the success and the exception path, so each call releases the handle it
			// opened.
			if (db != null) {
				db.close();
			}
		}
		
		return result;
	}
	
	/**
	 * 删除 频道
	 */
	public synchronized boolean deleteCache(String where, String[] whereArgs) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			// A null where deletes every row. Success means at least one row went away, so a
			// filter that matches nothing returns false even though no error occurred.
			int row = db.delete("news_channel", where, whereArgs);
			if (row > 0) {
				result = true;
			}
		} catch (Exception e) {
			
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * 更新频道
	 */
	public synchronized boolean updateCache(ContentValues values, String where, String[] whereArgs) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			// As with delete, true needs at least one changed row; values names the columns to
			// overwrite in every matching row.
			int row = db.update("news_channel", values, where, whereArgs);
			if (row > 0) {
				result = true;
			}
		} catch (Exception e) {
			
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * 查看频道
	 */
	public synchronized Map viewCache(String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		Map map = new HashMap();
		Cursor cursor = null;
		try {
			db = mSQLiteOpenHelper.getReadableDatabase();
			// A distinct query over all columns; a null where reads the whole table.
			cursor = db.query(true, "news_channel", null,
					where, whereArgs, null, null, null, null);
			int length = cursor.getColumnCount();
			// All matching rows write into the one map, so with several matches each column ends
			// up holding the value from the last row read. For example, rows named A then B leave
			// name mapped to B.
			while (cursor.moveToNext()) {
				for (int i = 0; i < length; i++) {
					String columnName = cursor.getColumnName(i);
					// getString returns the column as text whatever its stored type, which is why
					// the map values are all strings.
					String value = cursor.getString(cursor
							.getColumnIndex(columnName));
					if (value == null) {
						value = "";
					}
					map.put(columnName, value);
				}
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return map;
	}
	
	/**
	 * 获取ID列表
	 */
	public synchronized List getAllChannelIds(String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			// Not distinct, so an id held by two rows appears twice in the list, in the order
			// SQLite returns the rows.
			cursor = db.query(false, "news_channel", new String[]{"id"} ,
					where, whereArgs, null, null, null, null);
			while (cursor.moveToNext()) {

				String value = cursor.getString(cursor.getColumnIndex("id"));
				if (value == null) {
					value = "";
				}
				list.add(value);
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/**
	 * 获取UNIQUE_ID列表
	 */
	public synchronized List getAllChannelUniqueIds(String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			cursor = db.query(false, "news_channel", new String[]{"uniqueid"} ,
					where, whereArgs, null, null, null, null);
			while (cursor.moveToNext()) {

				// Same shape as getAllChannelIds but projects uniqueid; a NULL uniqueid becomes an
				// empty entry rather than being skipped.
				String value = cursor.getString(cursor.getColumnIndex("uniqueid"));
				if (value == null) {
					value = "";
				}
				list.add(value);
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/**
	 * 列举频道
	 */
	public synchronized List listCache(String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			db = mSQLiteOpenHelper.getWritableDatabase();
			cursor = db.query(false, "news_channel", null,
					where, whereArgs, null, null, null, null);
			int length = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				// A fresh map per row keeps rows apart, unlike viewCache, which merges every row
				// into one map; the list holds one map per row.
				Map map = new HashMap();
				for (int i = 0; i < length; i++) {
					String columnName = cursor.getColumnName(i);
					String value = cursor.getString(cursor
							.getColumnIndex(columnName));
					if (value == null) {
						value = "";
					}
					map.put(columnName, value);
				}
				list.add(map);
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/**
	 * 清空频道表
	 */
	public synchronized void clearFeedTable() {
		// Runs outside any try, so a database error here reaches the caller instead of being
		// swallowed.
		SQLiteDatabase db = mSQLiteOpenHelper.getWritableDatabase();
		String sql = "DELETE FROM news_channel;";
		db.execSQL(sql);
		// Resetting the sequence after emptying the table lets an AUTOINCREMENT key count from 1
		// again for the next insert.
		revertSeq();
	}
	
	
	private synchronized void revertSeq() {
		SQLiteDatabase db = mSQLiteOpenHelper.getWritableDatabase();
		// If sqlite_sequence has no entry for news_channel, this update changes no rows and raises
		// no error.
		String sql = "update sqlite_sequence set seq=0 where name='news_channel'";
		db.execSQL(sql);
	}
}
