/*
 * Action button on the backup list. With nothing selected it shows a toast; otherwise it hands
 * over to activity.confirmDelete.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;

class BackupSelectedClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    BackupSelectedClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listAdapter.selectedPositions.size() <= 0) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.myhone_backup_select_nonething), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            activity.confirmDelete();
        }
    }
}
