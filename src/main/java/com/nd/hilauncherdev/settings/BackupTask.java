/*
 * Backs up settings off the UI thread behind a progress dialog. AsyncTask first runs onPreExecute
 * to show the dialog, then doInBackground, which delegates to performBackup and
 * SettingsBackup.backupDefault. The returned String goes to onPostExecute, which dismisses the
 * dialog, shows that String as a toast and, when a backup time is recorded, enables the activity's
 * restore preference.
 */
package com.nd.hilauncherdev.settings;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.kitset.util.DateUtil;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

import java.util.Date;

class BackupTask extends AsyncTask<Void, Void, String> {
    
    final BackupResetSettingsActivity activity;
    
    private final ProgressDialog progressDialog;

    BackupTask(BackupResetSettingsActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity.context);
    }

    @Override
    protected String doInBackground(Void... params) {
        return performBackup(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onBackupFinished(result);
    }

    @Override
    protected void onPreExecute() {
        // The app name is substituted into the prepare-backup string resource before the dialog is
        // shown.
        progressDialog.setMessage(String.format(
                activity.context.getResources().getString(R.string.prepare_backup_settings),
                activity.context.getString(R.string.app_name)));
        progressDialog.show();
    }

    protected String performBackup(Void... params) {
        return SettingsBackup.backupDefault(activity.context);
    }

    protected void onBackupFinished(String result) {

        // The isShowing check keeps dismiss from running on a dialog that is already gone, for
        // example one the user cancelled with the back key.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity.context, result, Toast.LENGTH_SHORT).show();

        long backupTime = SettingsBackup.getBackupTime(activity);
        // A value of -1 from getBackupTime means no backup is recorded, and the restore preference
        // is then left as it was.
        if (backupTime != -1) {
            activity.toRestorePref.setEnabled(true);
            // The summary is the last-backup-time label followed directly by the formatted date,
            // with no separator added here.
            activity.toRestorePref.setSummary(activity.getString(R.string.last_backup_time)
                    + DateUtil.formatDate(new Date(backupTime)));
        }
    }

}
