/*
 * Content provider over a single SQLite database: every operation builds a UriQuery from the
 * incoming URI (and selection) to pick the table and where-clause, then runs it on the writable
 * database from dbHelper. onCreate must run first, since it loads LauncherConfig and creates the
 * helper that all other calls use. Writes that change rows notify observers of the URI unless its
 * notify query parameter holds a value other than true, and query cursors are registered on that
 * same URI so they see those notifications.
 */
package com.nd.hilauncherdev.launcher.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;

/**
 * The Launcher Content Provider, for querying and modifying the
 * launcher database.
 */
public class BaseLauncherProvider extends ContentProvider {
    protected static final String 		notifyParam			= "notify";
    public 	static String				dbName				= "launcher.db";
    public 	static String				tableName			= "favorites";

    /**
     * Template for the launcher table: %1$s is the table name and %2$s is appended right after the
     * defaultIcon column, so any extra column definitions passed there must start with a comma;
     * LauncherDbHelper passes an empty string.
     */
    public static String createTableSql =
            "CREATE TABLE IF NOT EXISTS %1$s ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER,"
                    + "spanY INTEGER,"
                    + "itemType INTEGER,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "isShortcut INTEGER,"
                    + "iconType INTEGER,"
                    + "iconPackage TEXT,"
                    + "iconResource TEXT,"
                    + "icon BLOB,"
                    + "uri TEXT,"
                    + "displayMode INTEGER,"
                    + "defaultIcon BLOB"
                    + "%2$s"
                    + ");";

    /**
     * Set once in onCreate and shared by every query and write; it is null before onCreate runs.
     */
    protected		SQLiteOpenHelper 	dbHelper;

    public static String getAuthority() {
        return LauncherSettings.authority;
    }

    /**
     * URI that LauncherDbHelper notifies when it resets the widget host on database creation; it
     * follows whatever authority LauncherSettings currently holds.
     */
    public static Uri getAppWidgetResetUri() {
        return Uri.parse("content://" + getAuthority() + "/appWidgetReset");
    }

    @Override
    public boolean onCreate() {
        LauncherConfig.loadConfigFromResources(getContext());
        dbHelper = createDatabaseHelper();
        return true;
    }


    @Override
    public String getType(Uri uri) {
        // The MIME type depends only on whether UriQuery derives a selection from the URI: an
        // empty one gives vnd.android.cursor.dir/ plus the table, otherwise
        // vnd.android.cursor.item/ plus the table.
        UriQuery uriQuery = new UriQuery(uri, null, null);
        return TextUtils.isEmpty(uriQuery.selection) ?
                "vnd.android.cursor.dir/" + uriQuery.table :
                "vnd.android.cursor.item/" + uriQuery.table;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(uriQuery.table);
        Cursor result = qb.query(dbHelper.getWritableDatabase(),
                projection, uriQuery.selection, uriQuery.selectionArgs, null, null, sortOrder);
        // Registering the caller's URI lets the cursor's observers hear the notifyChange that
        // later writes to that URI send.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }


    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Uri result = null;
        UriQuery uriQuery = new UriQuery(uri);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert(uriQuery.table, null, initialValues);
        // SQLiteDatabase.insert returns -1 on failure, so only a successful insert yields a row
        // URI and a notification; otherwise null is returned.
        if (rowId > 0) {
            result = ContentUris.withAppendedId(uri, rowId);
            notifyChange2(result);
        }
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        UriQuery uriQuery = new UriQuery(uri);
        int result = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All rows go in one transaction: if any insert fails the method returns 0 from inside the
        // try, the finally ends the transaction without marking it successful so every earlier row
        // is rolled back, and no notification is sent.
        db.beginTransaction();
        try {
            int numValues = values.length;
            for (int i = 0; i < numValues; i++) {
                if (db.insert(uriQuery.table, null, values[i])<0)
                    return result;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange2(uri);
        // On success the result is the number of values given, e.g. 5 for a five-element array.
        return values.length;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(uriQuery.table, uriQuery.selection, uriQuery.selectionArgs);
        // Observers are only notified when at least one row was removed.
        if (count > 0) {
            notifyChange2(uri);
        }
        return count;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(uriQuery.table, values, uriQuery.selection, uriQuery.selectionArgs);
        // As with delete, a zero count sends no notification.
        if (count > 0) {
        notifyChange2(uri);
        }
        return count;
    }

    private void notifyChange2(Uri uri) {
        String notify = uri.getQueryParameter(notifyParam);
        // A missing notify parameter counts as true, so only an explicit other value, such as
        // ?notify=false, suppresses the change notification.
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Subclasses may override this to supply a different helper; the default uses the
     * single-argument LauncherDbHelper constructor.
     */
    public LauncherDbHelper createDatabaseHelper() {
        return new LauncherDbHelper(getContext());
    }
}
