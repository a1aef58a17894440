/*
 * Drives the hidden ad WebView for AdClickHandler. Redirects to a store go to openMarket, other
 * redirects load in the same view, and every finished or failed page releases the shared busy flag
 * so the next queued ad starts.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

class AdWebViewClient extends WebViewClient {

    final AdClickHandler owner;

    AdWebViewClient(AdClickHandler handler) {
       owner = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops WebView from loading the URL on its own. Non-market URLs are loaded
        // here instead, so the redirect chain continues and each hop is reported.
        if (AdClickHandler.isMarketUrl(url)) {
            AdClickHandler.openMarket(view.getContext(), url);
        } else {
            view.loadUrl(url);
            BussinessAnalytics.submitClickEvent(view.getContext(), 46120001, 0, 12, 1, 1);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Opens the store details page only when the page that finished is exactly the task's
        // original URL, meaning it never redirected elsewhere.
        if (null != AdClickHandler.pendingTask && !TextUtils.isEmpty(url) && url.equals(AdClickHandler.pendingTask.url)) {
            AdClickHandler.openGooglePlayDetail(view.getContext(), AdClickHandler.pendingTask.packageName);
        }

        // Reset on every finish, including pages reached by redirects, then the next queued task
        // is started.
        AdClickHandler.pendingTask = null;
        AdClickHandler.pendingLoading = false;
        owner.loadNextPending(view.getContext());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        AdClickHandler.pendingTask = null;
        AdClickHandler.pendingLoading = false;
        owner.loadNextPending(view.getContext());
    }
}
