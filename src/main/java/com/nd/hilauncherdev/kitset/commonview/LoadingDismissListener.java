/*
 * Stops the static loading animation of the most recently built LoadingDialog whenever a dialog
 * using this listener is dismissed.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.DialogInterface;

final class LoadingDismissListener implements DialogInterface.OnDismissListener{

	@Override
	public void onDismiss(DialogInterface dialog) {
		// 结束动画
		if (null != LoadingDialog.loadingView) {
			LoadingDialog.loadingView.stop();
		}
	}
}
