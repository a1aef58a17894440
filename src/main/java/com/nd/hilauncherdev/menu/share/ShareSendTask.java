package com.nd.hilauncherdev.menu.share;

/**
 * Background share: composes the share picture, then opens the chooser; on failure message 1 is
 * sent.
 */
class ShareSendTask implements Runnable {
	final LauncherShareActivity activity;

	ShareSendTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.prepareShare(true)) {
			activity.postShareIntent();
		} else {
			activity.uiHandler.sendEmptyMessage(1);
		}
	}
}
