package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.DialogInterface;

/**
 * Quit dialog's cancel button: closes the dialog and stays on the move screen.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final MoveDeskItemPreActivity activity;

    CancelDeleteListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
