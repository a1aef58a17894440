/*
 * Mirrors page progress and title into the activity: the progress bar hides at 100 and shows the
 * new value for any lower progress, and a non-empty page title replaces the header text.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nd.hilauncherdev.kitset.util.StringUtils;

class TopmenuWebChromeClient extends WebChromeClient {
    final TopmenuNewsActivity activity;

    TopmenuWebChromeClient(TopmenuNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            // Shows the bar again only when it is invisible, so a bar hidden by a finished page
            // returns when a new load starts.
            if (activity.progressBar.getVisibility() == View.INVISIBLE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!StringUtils.isEmpty(title))
            activity.headerView.setTitle(title);
    }
}
