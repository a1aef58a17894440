/*
 * Confirms stopping the current backup. A "sysdata" entry in activity.downloadState takes priority
 * over "app"; that thread is cancelled and its entry removed, a toast confirms, and the backup
 * list reloads.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;

class StopBackupClickListener implements DialogInterface.OnClickListener {
    final BackupAppMainActivity activity;

    StopBackupClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String type;
        // E.g. when both keys are present, only the system-data backup is stopped.
        if (activity.downloadState.contains("sysdata")) {
            type = "sysdata";
        } else {
            type = "app";
        }
        CancellableThread thread = (CancellableThread) activity.downloadState.get(type);

        thread.cancel();
        activity.downloadState.remove(type);
        Toast toast = Toast.makeText(activity, activity.getString(R.string.myhone_backup_stop_backup_succ), Toast.LENGTH_SHORT);
        toast.show();
        activity.loadBackupList();
    }
}
