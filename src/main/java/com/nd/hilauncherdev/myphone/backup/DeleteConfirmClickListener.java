/*
 * Confirm button of the delete prompt; all the work is passed to the activity's deleteSelected.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final BackupAppMainActivity activity;

    DeleteConfirmClickListener(final BackupAppMainActivity backupappmainactivity) {
        activity = backupappmainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
    }
}
