/*
 * Final step of the clear-data flow, reached from the dialog BackupClickListener opens. It zeroes
 * the crash counter, resets the desktop database and prepares the settings reset, then exits with
 * status 1.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.DeskDbHelper;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class ResetDataClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // The counter is set to 0 first, so after a restart the next crash starts a fresh loop
            // count.
            LauncherPreferences.getInstance().setCumulativeCrashNums(0);
            SQLiteDatabase mDatabase = new DeskDbHelper(parent.owner.context).getWritableDatabase();
            LauncherConstants2.resetDatabase(mDatabase);
            Log.e(CrashHandler.LOG_TAG, "exception backup and reset begin.......");
            SettingsBackup.prepareExceptionReset(parent.owner.context);
            Log.e(CrashHandler.LOG_TAG, "exception backup and reset end.......");
            // An exception in any earlier step skips this exit; the exception is only printed and
            // the process keeps running.
            parent.owner.exitProcess(1);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    ResetDataClickListener(BackupClickListener backupClickListener)
    {
        super();
        parent = backupClickListener;
    }

    final BackupClickListener parent;
}
