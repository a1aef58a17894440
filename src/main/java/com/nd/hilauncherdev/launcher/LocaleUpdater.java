package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * After a locale change, the running launcher compares the locale with the one it recorded, and
 * drops its cached icons and labels when they differ.
 */
class LocaleUpdater {
	final Context context;

	LocaleUpdater(Context context) {
		this.context = context;
	}

	void update() {
		Launcher launcher = context instanceof Launcher ? (Launcher) context : LauncherImageUtil.getLauncher();
		if (launcher != null) {
			launcher.loadLocaleIfChanged();
		}
	}
}
