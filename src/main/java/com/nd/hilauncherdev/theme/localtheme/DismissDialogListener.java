/*
 * Button handler for the notice dialog that ShowNotifyRunnable builds; a click closes the dialog
 * and does nothing else.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ShowNotifyRunnable outer;

    DismissDialogListener(ShowNotifyRunnable shownotifyrunnable) {
        outer = shownotifyrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
