/*
 * Catches navigation inside the WebView. A market link is opened in the store, the browser closes,
 * and true stops the WebView from loading it; any other link returns false and loads normally.
 */
package com.nd.android.launcherbussinesssdk.ad.server.sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final AdvertSDKBrowserActivity activity;

    BrowserWebViewClient(AdvertSDKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final boolean marketUrl = AdvertSDKBrowserActivity.isMarketUrl(url);
        if (marketUrl) {
            activity.openInMarket(url);
            activity.finish();
        }
        return marketUrl;
    }

}
