/*
 * Opens BackupDataActivity with type 0, for a result under request code 0, so
 * BackupAppMainActivity receives pendingIndex when that screen closes.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.Intent;
import android.view.View;

class OpenBackupDataClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    OpenBackupDataClickListener(BackupAppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BackupDataActivity.class);
        intent.putExtra("type", 0);
        activity.startActivityForResult(intent, 0);
    }
}
