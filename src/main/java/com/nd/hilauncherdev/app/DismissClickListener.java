/*
 * Dismisses the handler's dialog on any button click, whichever button which names; target.dialog
 * must be non-null then.
 */
package com.nd.hilauncherdev.app;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler target;

    DismissClickListener(ShortcutActionHandler parent) {
        target = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        target.dialog.dismiss();
    }
}
