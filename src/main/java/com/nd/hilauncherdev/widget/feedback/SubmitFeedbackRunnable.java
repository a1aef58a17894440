/*
 * Runs on ThreadUtil2's network task: it submits the feedback and sends the result to the
 * activity's handler as what 1 for success or 2 for failure.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.os.Message;

class SubmitFeedbackRunnable implements Runnable {

    final FeedbackActivity activity;
    final String content;
    final String contact;

    SubmitFeedbackRunnable(FeedbackActivity activity, String content, String contact) {
        this.activity = activity;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void run() {
        // When cancelled is set, nothing is submitted or sent, so the handler never dismisses the
        // progress dialog.
        if (!this.activity.cancelled) {
            // This call blocks on the network request and the XML parse.
            boolean sucess = activity.feedbackUtil.submitFeedback(content, contact);
            Message message = new Message();
            if (sucess) {
                message.what = 1;
            } else {
                message.what = 2;
            }
            // sendMessage passes the result to the handler's thread, where the dialog and toast
            // can be shown.
            activity.handler.sendMessage(message);
        }
    }

}
