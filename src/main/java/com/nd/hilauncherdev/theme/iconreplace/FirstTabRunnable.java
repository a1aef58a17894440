package com.nd.hilauncherdev.theme.iconreplace;

/**
 * 第一页(主题图标): resumes the local theme view once the tabs are laid out.
 */
class FirstTabRunnable implements Runnable {

	final IconReplaceActivity activity;

	FirstTabRunnable(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.localThemeManager.onResumeView();
	}

}
