/*
 * Shows page load progress in the bar and hides it at 100. It sets the header title from the first
 * non-empty page title only, using the activity's titleReceived flag, so later pages keep that
 * first title.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressWebChromeClient extends WebChromeClient {

    final AdvertSDKBrowserActivity activity;
    final ProgressBar progressBar;

    ProgressWebChromeClient(AdvertSDKBrowserActivity activity, ProgressBar processBar) {
        this.activity = activity;
        progressBar = processBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A null bar turns off progress display but still leaves title handling working.
        if (progressBar == null) {
            return;
        }
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        final boolean filterTitle = TextUtils.isEmpty(title) || activity.titleReceived;
        if (!filterTitle) {
            activity.titleReceived = true;
            activity.headerView.setTitle(title);
        }

    }

}
