/*
 * Click handler for the dialog's left button. It reports BUTTON_NEGATIVE to the given listener and
 * then dismisses, so the listener runs while the dialog is still showing.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框左端键
 *
 */
class LeftButtonListener implements View.OnClickListener {
    final DialogBuilder builder;
    final DialogInterface.OnClickListener listener;
    final CommonDialog dialog;

    LeftButtonListener(DialogBuilder builder, DialogInterface.OnClickListener listener, CommonDialog dialog) {
        this.builder = builder;
        this.listener = listener;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }
}
