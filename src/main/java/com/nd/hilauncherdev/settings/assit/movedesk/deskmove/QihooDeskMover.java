package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;

/**
 * Moves the desktop of the 360 launcher (com.qihoo360.launcher). Its favorites table has the common launcher columns, so
 * the items are read and placed as LayoutFiller does.
 */
public class QihooDeskMover extends LayoutFiller {

    public QihooDeskMover(Context context, AppInfo parent, SQLiteDatabase db) {
        super(context, parent, db);
    }
}
