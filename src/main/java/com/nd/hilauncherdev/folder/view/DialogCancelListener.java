/*
 * Serves as the second button of the delete dialog; the click does nothing beyond closing it.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.DialogInterface;

/**
 * dismisses the dialog on cancel.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
