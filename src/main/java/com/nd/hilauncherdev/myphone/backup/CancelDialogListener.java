/*
 * Dialog button that cancels rather than dismisses, so any cancel listener set on the dialog also
 * runs.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AppBackupManager owner;

    CancelDialogListener(final AppBackupManager app) {
        owner = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
