/*
 * Click handler for the dialog's right button: calls the listener, then dismisses. It passes
 * BUTTON_NEGATIVE, the same code as the left button, so a shared listener cannot tell the two
 * apart by which.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框右端键
 *
 */
class RightButtonListener implements View.OnClickListener {
    final DialogBuilder builder;
    final DialogInterface.OnClickListener listener;
    final CommonDialog dialog;

    RightButtonListener(DialogBuilder builder, DialogInterface.OnClickListener listener, CommonDialog dialog) {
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
