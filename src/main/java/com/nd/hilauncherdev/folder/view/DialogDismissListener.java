package com.nd.hilauncherdev.folder.view;

import android.content.DialogInterface;

/**
 * a listener of dismiss a dialog
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Only closes the dialog. No folder state changes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
