/*
 * Dialog button listener that dismisses the activity's dialog field rather than the
 * DialogInterface passed in, and ignores which button was pressed.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

class ResetDialogDismissListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;
    
    ResetDialogDismissListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
    
}
