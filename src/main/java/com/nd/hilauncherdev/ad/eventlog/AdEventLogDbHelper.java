/*
 * Keeps one row per ad type in a SQLite table holding the last trigger time, launch count and
 * daily show count. onCreate builds the table and seeds a zeroed row for each value in
 * AdShowConfig.typeArray. onUpgrade brings older databases forward step by step, adding rows for
 * ad types 10 and 11 and the daily_show_counts column. The constructor passes version 3, so the
 * framework calls onUpgrade whenever the stored version is lower.
 */
package com.nd.hilauncherdev.ad.eventlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseIntArray;

import com.nd.hilauncherdev.ad.AdShowConfig;

class AdEventLogDbHelper extends SQLiteOpenHelper {
	
	private static final String TABLE_NAME = "ad_event_log";
	
	private static int VERSION_ONE = 1;
	
	private static int VERSION_TWO = 2;
	
	private static int DATABASE_VERSION = 3;
	
	private static final String DATABASE_NAME = "ad_show_config.db";
	
	AdEventLogDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = String.format("create table %s(" +
				"ad_type INTEGER PRIMARY KEY, " +
				"last_trigger_time INTEGER, " +
				"launch_counts INTEGER, " +
				"daily_show_counts INTEGER, " +
				"extra_info TEXT, " +
				"launcher_resume INTEGER)", TABLE_NAME);
		db.execSQL(sql);
		
		SparseIntArray typeArray = AdShowConfig.typeArray;
		ContentValues values = new ContentValues();
		// Rows are seeded from the array's values, not its keys; two equal values would make
		// insertOrThrow fail on the ad_type primary key.
		for (int i = 0; i < typeArray.size(); i++){
			int adType = typeArray.valueAt(i);
			values.clear();
			values.put("ad_type", adType);
			values.put("last_trigger_time", 0);
			values.put("launch_counts", 0);
			values.put("daily_show_counts", 0);
			db.insertOrThrow(TABLE_NAME, null, values);
		}
		// Empties the shared AdShowConfig.typeArray once seeding is done, so its contents are used
		// up here.
		typeArray.clear();
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both checks use "<", so a version-1 database runs this block and then the next one, in
		// that order.
		if(oldVersion < VERSION_TWO) {
			ContentValues values = new ContentValues();
			values.clear();
			values.put("ad_type", 10);
			values.put("last_trigger_time", 0);
			values.put("launch_counts", 0);
			db.insertOrThrow(TABLE_NAME, null, values);
		}
		// Runs for any version below 3; the column is added first so that the final UPDATE can
		// zero it on every row, including the row just inserted without it.
		if(oldVersion < DATABASE_VERSION) {
			db.execSQL(String.format("alter table %s add column daily_show_counts INTEGER", TABLE_NAME));
			ContentValues values = new ContentValues();
			values.clear();
			values.put("ad_type", 11);
			values.put("last_trigger_time", 0);
			values.put("launch_counts", 0);
			db.insertOrThrow(TABLE_NAME, null, values);
			db.execSQL(String.format("update %s set daily_show_counts = 0", TABLE_NAME));
		}
	}
}
