/*
 * Restores default settings off the UI thread behind a progress dialog. AsyncTask first calls
 * onPreExecute to show the dialog, then doInBackground, which delegates to performReset and
 * SettingsBackup.restoreDefault. The returned String goes to onPostExecute, which dismisses the
 * dialog, shows that String as a toast and then notifies AdListFetcher of the reset.
 */
package com.nd.hilauncherdev.settings;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.settings.assit.SettingsBackup;

class ResetTask extends AsyncTask<Void, Void, String> {

    final BackupResetSettingsActivity activity;
    
    private final ProgressDialog progressDialog;

    ResetTask(BackupResetSettingsActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity.context);
    }

    @Override
    protected String doInBackground(Void... params) {
        return performReset(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onResetFinished(result);
    }

    @Override
    protected void onPreExecute() {
        // Put up the dialog.
        progressDialog.setMessage(String.format(activity.context.getResources().getString(
                R.string.setting_prepare_reset,
                activity.context.getString(R.string.app_name))));
        progressDialog.show();
    }

    protected String performReset(Void... params) {
        return SettingsBackup.restoreDefault(activity.context);
    }

    protected void onResetFinished(String result) {

        // The isShowing check keeps dismiss from running on a dialog that is already gone, for
        // example one the user cancelled with the back key.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(activity.context, result, Toast.LENGTH_SHORT).show();

        // This runs last, on the UI thread, after the toast is queued, with the activity as its
        // context.
        AdListFetcher.onSettingsReset(activity);
    }

}
