/*
 * Forwards a click on the dialog's confirm button to the positive callback stored in the builder,
 * passing the dialog it was wired to.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final FolderDialog dialog;

    PositiveClickListener(DialogBuilder builder, FolderDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
