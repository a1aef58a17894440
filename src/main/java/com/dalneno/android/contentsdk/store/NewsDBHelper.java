package com.dalneno.android.contentsdk.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * des: 资讯内容数据库，含频道表news_channel与离线下载表news_download
 */
public class NewsDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "news_content.db";
	private static final int VERSION = 1;

	public NewsDBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ChannelDAO.revertSeq resets the AUTOINCREMENT counter of news_channel.
		db.execSQL("CREATE TABLE IF NOT EXISTS news_channel ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, id INTEGER, orderId INTEGER, "
				+ "selected INTEGER, isnew INTEGER, adplaces INTEGER, country INTEGER, uniqueid INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS news_download ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id INTEGER, save_path TEXT, "
				+ "time_stamp INTEGER, channel_id INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
