/*
 * Click handler for the right view built by create: it passes the dialog and BUTTON2 to the
 * caller's listener and then dismisses the dialog, so a listener that throws leaves the dialog
 * open.
 */
package com.nd.hilauncherdev.framework.view.dialog;

import android.content.DialogInterface;
import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final DialogBuilder builder;
    final DialogInterface.OnClickListener listener;
    final AppDialog dialog;

    RightButtonClickListener(DialogBuilder builder, DialogInterface.OnClickListener listener, AppDialog dialog) {
        this.builder = builder;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(dialog, DialogInterface.BUTTON2);
        dialog.dismiss();
    }

}
