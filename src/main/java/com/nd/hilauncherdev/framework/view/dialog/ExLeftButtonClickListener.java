/*
 * Click handler for the left view built by createExLayout: it passes the dialog and BUTTON1 to the
 * caller's listener and then dismisses the dialog, so a listener that throws leaves the dialog
 * open.
 */
package com.nd.hilauncherdev.framework.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class ExLeftButtonClickListener implements View.OnClickListener {

    final DialogBuilder builder;
    final DialogInterface.OnClickListener listener;
    final AppDialog dialog;

    ExLeftButtonClickListener(DialogBuilder builder, DialogInterface.OnClickListener listener, AppDialog dialog) {
        this.builder = builder;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(dialog, DialogInterface.BUTTON1);
        dialog.dismiss();
    }
}
