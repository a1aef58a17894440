/*
 * Stop callback for SearchRemoteView. remoteViewListener, when set, is refreshed before resetState
 * runs, so the listener sees the state as it was before the reset.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.StopCallback;

/**
 * 结束回调, 隐藏输入法并重置状态
 */
class RemoteDismissInputListener implements StopCallback {
	final SearchRemoteView remoteView;

	RemoteDismissInputListener(SearchRemoteView remoteView) {
		this.remoteView = remoteView;
	}

	@Override
	public void onStop() {
		remoteView.inputMethodManager.hideSoftInputFromWindow(remoteView.inputEditText.getWindowToken(), 0);
		if (remoteView.remoteViewListener != null) {
			remoteView.remoteViewListener.onRefresh();
		}
		remoteView.resetState();
	}
	
}
