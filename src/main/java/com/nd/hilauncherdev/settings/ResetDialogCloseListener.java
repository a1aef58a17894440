/*
 * Dialog button listener that dismisses the activity's dialog field rather than the
 * DialogInterface passed in, and ignores which button was pressed.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

class ResetDialogCloseListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;
    
    ResetDialogCloseListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
    
}
