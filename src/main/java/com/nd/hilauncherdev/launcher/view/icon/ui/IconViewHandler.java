/*
 * Handler that, on message 0, refreshes a LauncherIconView's bitmap and title from its appInfo;
 * the no-argument constructor binds it to the creating thread's Looper.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.os.Handler;
import android.os.Message;

class IconViewHandler extends Handler {
	final LauncherIconView iconView;

	IconViewHandler(LauncherIconView owner) {
		super();
		iconView = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && iconView.appInfo != null) {
			iconView.setIconBitmap(iconView.appInfo.iconBitmap);
			iconView.setText(iconView.appInfo.title);
			iconView.invalidate();
		} else {
			super.handleMessage(msg);
		}
	}
}
