package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model.LauncherDbHelper;

/**
 * Opens the launcher's own database (launcher.db) for direct reads and writes.
 */
public class DeskDbHelper extends LauncherDbHelper {

    public DeskDbHelper(Context context) {
        super(context);
    }
}
