/*
 * Closes target.dialog when a dialog button is clicked, ignoring the dialog argument and which
 * button fired.
 */
package com.nd.hilauncherdev.app;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler target;

    DismissListener(ShortcutActionHandler parent) {
        target = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        target.dialog.dismiss();
    }
}
