/*
 * Turns uiHandler messages into toasts on the main thread: 1 for failure, 2 for success naming
 * ShareDrawerFactory.SHARE_ROOT_DIR, and 4 for another failure. Toasts are skipped while the
 * activity is paused. Every message, known or not, dismisses the progress dialog.
 */
package com.nd.hilauncherdev.menu.share;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.menu.share.screenshot.ShareDrawerFactory;

class ShareHandler extends Handler {
	final LauncherShareActivity activity;

	ShareHandler(LauncherShareActivity launchershareactivity) {
		activity = launchershareactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (!activity.paused)
				ToastUtil.showResToast(activity,2131296790);
			break;
		case 2:
			if (!activity.paused)
				ToastUtil.showToast(activity.activityContext,activity.getString(2131296791, ShareDrawerFactory.SHARE_ROOT_DIR));
			break;
		case 4:
			if (!activity.paused)
				ToastUtil.showResToast(activity,2131296793);
			break;
		}
		activity.progressDialog.dismiss();
	}
}
