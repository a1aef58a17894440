/*
 * When the effect stops, shows the popup as a drop-down under the back button, offset by -20
 * pixels on both axes. It does this only if the popup exists.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.StopCallback;

/**
 * 结束回调, 显示弹出窗口
 */
class RemotePopupShowListener implements StopCallback {
	final SearchRemoteView remoteView;

	RemotePopupShowListener(SearchRemoteView remoteView) {
		this.remoteView = remoteView;
	}

	@Override
	public void onStop() {
		if (remoteView.popupWindow != null) {
			remoteView.popupWindow.showAsDropDown(remoteView.backButton, -20, -20);
		}
		
	}
	
}
