/*
 * Opens BackupAppMainActivity from MyBackupActivity without finishing it, so MyBackupActivity
 * stays on the back stack.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.Intent;
import android.view.View;

class OpenAppBackupListener implements View.OnClickListener {
    final MyBackupActivity activity;

    OpenAppBackupListener(MyBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BackupAppMainActivity.class);
        activity.startActivity(intent);

    }
}
