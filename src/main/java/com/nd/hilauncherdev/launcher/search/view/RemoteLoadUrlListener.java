/*
 * When the material effect ends, switches the remote view to view 2 and loads currentUrl. Without
 * a WebView nothing happens, not even the view switch.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;

/**
 * 结束回调, 显示网页并加载url
 */
class RemoteLoadUrlListener implements MaterialEffectsListener {
	final SearchRemoteView remoteView;

	RemoteLoadUrlListener(SearchRemoteView remoteView) {
		this.remoteView = remoteView;
	}

	@Override
	public void onMaterialEffectsEnd() {
		if (remoteView.webView != null) {
			remoteView.setCurrentlyShowView(2);
			remoteView.webView.loadUrl(remoteView.currentUrl);
		}
		
	}
	
}
