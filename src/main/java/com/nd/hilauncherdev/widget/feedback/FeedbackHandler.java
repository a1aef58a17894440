/*
 * Receives the submission outcome on the activity's main thread. A what of 1 opens a confirm
 * dialog whose button closes the activity, and 2 shows an error toast.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.ViewFactory;

class FeedbackHandler extends Handler {

    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is dismissed for every message, including unknown what values, so
        // progressDialog must have been created before submission began.
        activity.progressDialog.dismiss();
        switch (message.what) {
            case 1:
                String message1 = activity.getString(R.string.feedback_dialog_tip);
                DialogInterface.OnClickListener listener = new FinishDialogClickListener(this);
                Dialog confirmDialog = ViewFactory.createConfirmDialog(activity,
                        activity.getString(R.string.tip_common_title), message1, listener, true);
                confirmDialog.show();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.feedback_send_error),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
