package com.nd.hilauncherdev.theme.iconreplace;

/**
 * 第二页(手机图片): scans the phone's image folders.
 */
class SecondTabRunnable implements Runnable {

	final IconReplaceActivity activity;

	SecondTabRunnable(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startScanTask();
	}

}
