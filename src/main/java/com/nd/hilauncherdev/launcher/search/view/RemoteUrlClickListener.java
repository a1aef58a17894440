/*
 * Opens the WebView's current page in another app with an ACTION_VIEW intent, started from the
 * remote view's context. This is skipped when the URL is null or empty.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * 点击跳转到浏览器
 */
class RemoteUrlClickListener implements View.OnClickListener {
	final SearchRemoteView remoteView;

	RemoteUrlClickListener(SearchRemoteView remoteView) {
		this.remoteView = remoteView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		if (!TextUtils.isEmpty(remoteView.webView.getUrl())) {
			intent.setData(Uri.parse(remoteView.webView.getUrl()));
			remoteView.context.startActivity(intent);
		}

		// The popup is closed whether or not a page was opened.
		if (remoteView.popupWindow != null && remoteView.popupWindow.isShowing()) {
			remoteView.popupWindow.dismiss();
		}
	}
	
}
