/*
 * Finishes the feedback activity when the success dialog is clicked, whichever button was pressed.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final FeedbackHandler handler;

    FinishDialogClickListener(FeedbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
}
