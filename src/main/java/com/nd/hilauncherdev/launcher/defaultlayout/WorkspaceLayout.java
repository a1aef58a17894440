package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 首次运行时写入桌面数据库的默认布局.
 */
public interface WorkspaceLayout {

    /**
     * Writes the default items into the favorites table of db.
     */
    List buildLayout(Context context, SQLiteDatabase db, AppWidgetHost widgetHost);

    void putCellValues(ContentValues values, int cellX, int cellY, int spanX, int spanY);
}
