/*
 * SQLiteOpenHelper for the launcher database: on first creation it runs the create-table
 * statement, resets the app widget host when one exists and notifies the reset URI, then calls the
 * onCreateExtra hook. Upgrades go to an optional DbUpgrader, and any downgrade throws.
 */
package com.nd.hilauncherdev.launcher.model;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.hilauncherdev.framework.db.BaseDbHelper;

/**
 * The Launcher holder knows how to create and update the Launcher database.
 */
public class LauncherDbHelper extends SQLiteOpenHelper {

    private String createSql = null;
    private Context context;
    private AppWidgetHost appWidgetHost;
    private DbUpgrader upgradeHandler;

    /**
     * Opens BaseLauncherProvider.dbName at version 1 but leaves context and appWidgetHost null, so
     * onCreate skips the widget reset.
     */
    public LauncherDbHelper(Context context) {
        super(context, BaseLauncherProvider.dbName, null, 1);
    }

    public LauncherDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        appWidgetHost = new AppWidgetHost(context, 0x400);
    }

    public void onCreate(SQLiteDatabase db) {
        // setCreateSql only takes effect if called before the database is first created; otherwise
        // the default table with no extra columns is used.
        if (createSql == null)
            createSql = String.format(BaseLauncherProvider.createTableSql, BaseLauncherProvider.tableName, "");
        db.execSQL(createSql);
        // Runs only for helpers built with the four-argument constructor; it deletes the host's
        // widget ids and notifies the appWidgetReset URI.
        if (appWidgetHost!=null) {
            appWidgetHost.deleteHost();
            notifyWidgetReset();
        }
        onCreateExtra(db);
    }

    private void notifyWidgetReset() {
        context.getContentResolver().notifyChange(BaseLauncherProvider.getAppWidgetResetUri(), null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a handler the upgrade changes nothing, yet SQLiteOpenHelper still records the
        // new version.
        if(upgradeHandler!=null){
            upgradeHandler.onUpgrade(db,oldVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException(BaseDbHelper.DOWNGRADE_EXCEPTION
                + " Can't downgrade database from version "
                + oldVersion + " to " + newVersion);
    }

    public void onCreateExtra(SQLiteDatabase db) {
    }

    public AppWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    public void setUpgradeHandler(DbUpgrader upgradeHandler) {
        this.upgradeHandler = upgradeHandler;
    }

    public void setCreateSql(String createSql) {
        this.createSql = createSql;
    }
}
