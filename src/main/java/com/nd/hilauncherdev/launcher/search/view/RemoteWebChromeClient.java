/*
 * Drives the remote view's progress bar from the WebView's load progress. Page titles are ignored.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RemoteWebChromeClient extends WebChromeClient {
	final SearchRemoteView remoteView;

	RemoteWebChromeClient(SearchRemoteView remoteView) {
		this.remoteView = remoteView;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden. Below 100 a hidden bar is shown again and set to the new
		// value, so each new load makes it reappear.
		if (newProgress == 100) {
			remoteView.progressBar.setVisibility(View.INVISIBLE);
		} else {
			if (remoteView.progressBar.getVisibility() == View.INVISIBLE) {
				remoteView.progressBar.setVisibility(View.VISIBLE);
			}
			remoteView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}


}
