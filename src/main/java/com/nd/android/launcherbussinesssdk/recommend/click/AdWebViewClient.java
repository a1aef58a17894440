package com.nd.android.launcherbussinesssdk.recommend.click;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the hidden ad WebView and moves the click queue on.
 */
class AdWebViewClient extends WebViewClient {
    final AdClickManager host;

    AdWebViewClient(AdClickManager adClickManager) {
        host = adClickManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (AdClickManager.isMarketUrl(url)) {
            AdClickManager.openMarketUrl(view.getContext(), url);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Falls back to the store page for packageId only when the page that finished is the
        // task's first URL.
        if (AdClickManager.current != null && !TextUtils.isEmpty(url) && url.equals(AdClickManager.current.url)) {
            AdClickManager.openAppInStore(view.getContext(), AdClickManager.current.packageId);
        }

        // Any finished page ends the current task so the next one can start.
        AdClickManager.current = null;
        AdClickManager.loading = false;
        host.processNext(view.getContext());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failed load also ends the task, and nothing is opened.
        AdClickManager.current = null;
        AdClickManager.loading = false;
        host.processNext(view.getContext());
    }
}
