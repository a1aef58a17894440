/*
 * Dialog button that just dismisses its dialog; unlike a cancel call, it does not fire the
 * dialog's cancel listener.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BackupAppMainActivity activity;

    DismissClickListener(final BackupAppMainActivity backupappmainactivity) {
        activity = backupappmainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
