package com.nd.hilauncherdev.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nd.hilauncherdev.launcher.defaultlayout.WorkspaceLayoutFactory;
import com.nd.hilauncherdev.launcher.model.BaseLauncherProvider;
import com.nd.hilauncherdev.launcher.model.LauncherDbHelper;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;

/**
 * 桌面数据的ContentProvider.
 * <p>
 * On a first run, when the favorites table is created, the default layout is written into it.
 * A scene switches the database file, version and table through the static fields.
 */
public class LauncherProvider extends BaseLauncherProvider {

    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_FAVORITES = "favorites";

    public static final String TABLE_NAME = TABLE_FAVORITES;

    /** %1$s: the table, %2$s: extra columns */
    public static final String CREATE_TABLE_SQL = BaseLauncherProvider.createTableSql;

    public static final String createTableFormat = CREATE_TABLE_SQL;

    /** %1$s: the table, %2$s: the new column */
    public static final String ADD_COLUMN_SQL = "ALTER TABLE %1$s ADD COLUMN %2$s TEXT";

    public static String dbFileName = BaseLauncherProvider.dbName;

    public static int dbVersion = DATABASE_VERSION;

    public static String currentTableName = TABLE_FAVORITES;

    public static String createTableSql = String.format(CREATE_TABLE_SQL, TABLE_FAVORITES, "");

    public static Uri getContentUri() {
        return LauncherSettings.getContentUri();
    }

    /**
     * 写入默认桌面布局
     */
    public static void createFavoritesTable(Context context, SQLiteDatabase db, AppWidgetHost widgetHost) {
        WorkspaceLayoutFactory.createLayout().buildLayout(context, db, widgetHost);
    }

    @Override
    public LauncherDbHelper createDatabaseHelper() {
        final Context context = getContext();
        LauncherDbHelper helper = new LauncherDbHelper(context, dbFileName, null, dbVersion) {
            @Override
            public void onCreateExtra(SQLiteDatabase db) {
                createFavoritesTable(context, db, getAppWidgetHost());
            }
        };
        helper.setCreateSql(createTableSql);
        return helper;
    }
}
