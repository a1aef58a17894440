package com.milevio.traffic.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the traffic stats database; the tables are made by TrafficDbManager.createTables.
 */
public class TrafficDbHelper extends SQLiteOpenHelper {
    private TrafficDbManager manager;

    public TrafficDbHelper(TrafficDbManager manager, Context context, String name, int version) {
        super(context, name, null, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        manager.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
