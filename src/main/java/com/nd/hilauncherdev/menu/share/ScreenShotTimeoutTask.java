package com.nd.hilauncherdev.menu.share;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * Posted 6 s after the screenshot request: if no screenshot has come back by then, the save
 * failed toast is shown and the screen closes.
 */
class ScreenShotTimeoutTask implements Runnable {
	final LauncherShareActivity activity;

	ScreenShotTimeoutTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.waitingForScreenShot && !activity.isFinishing()) {
			activity.progressDialog.dismiss();
			ToastUtil.showResToast(activity, 2131296793);
			activity.finish();
		}
	}
}
