package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;

/**
 * Moves the desktop of the Moxiu launcher (com.moxiu.launcher). Its favorites table has the common launcher columns, so
 * the items are read and placed as LayoutFiller does.
 */
public class MoxiuDeskMover extends LayoutFiller {

    public MoxiuDeskMover(Context context, AppInfo parent, SQLiteDatabase db) {
        super(context, parent, db);
    }
}
