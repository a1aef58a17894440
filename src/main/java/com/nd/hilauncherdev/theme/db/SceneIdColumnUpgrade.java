/*
 * Schema step for version 2 that adds a scene_id text column, defaulting to '-1', to the Theme
 * table.
 */
package com.nd.hilauncherdev.theme.db;

import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.support.DatabaseTable;

public class SceneIdColumnUpgrade implements DatabaseTable {

	private static final String ADD_SCENE_ID_SQL = "ALTER TABLE Theme ADD COLUMN scene_id varchar(128) DEFAULT '-1'";

	@Override
	public int getVersion() {
		return 2;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ADD_SCENE_ID_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Databases already at version 2 or later skip the ALTER, which SQLite would reject for a
		// column that already exists.
		if (oldVersion < 2) {
			db.execSQL(ADD_SCENE_ID_SQL);
		}
	}

}
