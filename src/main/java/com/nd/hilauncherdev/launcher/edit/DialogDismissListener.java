/*
 * Clears the edit view's progress dialog reference on dismissal, so the null checks in
 * DismissDialogTask and DismissReceiver then find no dialog.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final LauncherEditView view;

    DialogDismissListener(LauncherEditView t) {
        view = t;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        view.mProgressDialog = null;
    }
}
