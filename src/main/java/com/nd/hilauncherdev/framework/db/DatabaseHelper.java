/*
 * Abstract BaseDbHelper subclass whose constructor forwards the context, the version and the name
 * with DATABASE_PRE prepended.
 */
package com.nd.hilauncherdev.framework.db;

import android.content.Context;

/**
 * SQLite操作DatabaseHelper.
 */
public abstract class DatabaseHelper extends BaseDbHelper {

    private static final String DATABASE_PRE = "";

    public DatabaseHelper(Context context, String name, int version) {
        super(context, DATABASE_PRE + name, version);
    }
}
