/*
 * Intercepts navigation: links that isMarketUrl accepts open externally and this activity closes,
 * and returning true keeps the WebView from loading them; other links return false and load
 * normally.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TopmenuWebViewClient extends WebViewClient {
    final TopmenuNewsActivity activity;

    TopmenuWebViewClient(TopmenuNewsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	boolean result = false;
        if (TopmenuNewsActivity.isMarketUrl(url)) {
        	this.activity.openInMarket(url);
            this.activity.finish();
            result = true;
        }
        return result;
    }
}
