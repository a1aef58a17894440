/*
 * Shows a progress dialog while the reply page loads in FeedbackReplyActivity's WebView, and on a
 * load error replaces the dialog with an error message in errorText.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedbackWebViewClient extends WebViewClient {

    final FeedbackReplyActivity activity;

    private ProgressDialog progressDialog;

    FeedbackWebViewClient(FeedbackReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each page start creates a new dialog, and the field keeps only the latest one, which is
        // the one the later callbacks dismiss.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.feedback_reply_loading));
        progressDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        progressDialog.dismiss();
        // The error text is set on the activity's errorText view, which the activity exposes to
        // this package for that purpose.
        activity.errorText.setText(activity.getString(R.string.feedback_reply_load_error));
    }
}
