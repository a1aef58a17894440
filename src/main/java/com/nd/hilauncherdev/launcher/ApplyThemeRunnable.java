/*
 * Runs after ApplyThemeReceiver posts it: gets the Launcher again, since it may be gone by run
 * time, then opens the apply dialog for the saved theme id.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.theme.ThemeManager;

class ApplyThemeRunnable implements Runnable {

	final ApplyThemeReceiver receiver;

	ApplyThemeRunnable(ApplyThemeReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public void run() {
		Launcher launcher = LauncherImageUtil.getLauncher();
		if (launcher == null) {
			return;
		}

		String nowThemeId = ThemeManager.getSavedThemeId(launcher);
		ThemeManager.showApplyDialog(launcher, nowThemeId);
	}
}
