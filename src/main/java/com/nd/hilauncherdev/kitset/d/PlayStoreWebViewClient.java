/*
 * Drives PlayStoreLauncher's hidden WebView: store links met during a load go to the store app,
 * and the end of every load, successful or failed, clears the launcher's current request and
 * starts the next queued one.
 */
package com.nd.hilauncherdev.kitset.d;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayStoreWebViewClient extends WebViewClient {

    final PlayStoreLauncher owner;

    // Set when a load fails; the page-finished callback of that failed load is then skipped.
    private boolean errorHandled;

    PlayStoreWebViewClient(PlayStoreLauncher owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Redirects to a store link leave the WebView and open the store; others load in the same
        // view. Returning true means the WebView never handles the URL itself.
        if (PlayStoreLauncher.isPlayStoreUrl(url)) {
            PlayStoreLauncher.launchUrl(view.getContext(), url);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        if (errorHandled) {
            errorHandled = false;
            return;
        }

        // Only an exact match with the requested URL opens the details; if the load ended on a
        // redirected page nothing opens, but the queue still advances.
        if (PlayStoreLauncher.pendingRequest != null && !TextUtils.isEmpty(url) && url.equals(PlayStoreLauncher.pendingRequest.url)) {
            // The requested page itself has loaded: open the store details of its package
            PlayStoreLauncher.openPlayStoreDetails(view.getContext(), PlayStoreLauncher.pendingRequest.packageName);
        }

        PlayStoreLauncher.pendingRequest = null;
        PlayStoreLauncher.loading = false;

        owner.loadNextPending(view.getContext());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        errorHandled = true;
        PlayStoreLauncher.pendingRequest = null;
        PlayStoreLauncher.loading = false;

        owner.loadNextPending(view.getContext());
    }

}
