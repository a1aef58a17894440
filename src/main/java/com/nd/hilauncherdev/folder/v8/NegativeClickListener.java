/*
 * Forwards a click on the dialog's cancel button to the negative callback stored in the builder,
 * passing the dialog it was wired to.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final FolderDialog dialog;

    NegativeClickListener(DialogBuilder builder, FolderDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
