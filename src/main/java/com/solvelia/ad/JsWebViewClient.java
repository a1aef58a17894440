/*
 * Logs page-finished, resource and error callbacks for the pages that JsLoadTask loads; link
 * handling is not overridden, so it follows WebViewClient defaults.
 */
package com.solvelia.ad;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class JsWebViewClient extends WebViewClient {

	private final JsLoadTask task;

	JsWebViewClient(JsLoadTask task) {
		this.task = task;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.e("SprintUtil", "FireJS onPageFinished:");
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Log.e("SprintUtil", "FireJS onLoadResource:");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Log.e("SprintUtil", "FireJS onReceivedError:");
	}
}
