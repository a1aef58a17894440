/*
 * Runnable posted by postWebViewLoad that builds a new WebView and loads the ad script followed by
 * its action script as inline HTML.
 */
package com.solvelia.ad;

import android.content.Context;
import android.webkit.WebView;

final class JsLoadTask implements Runnable {

	private final Context context;
	private final String js;
	private final String action;

	JsLoadTask(Context context, String js, String action) {
		this.context = context;
		this.js = js;
		this.action = action;
	}

	@Override
	public void run() {
		WebView webView = AdvertApi.createWebView(context);
		String html = AdvertApi.wrapWithScript(js, action);
		webView.setWebViewClient(new JsWebViewClient(this));
		webView.loadData(html, "text/html", "UTF-8");
	}
}
