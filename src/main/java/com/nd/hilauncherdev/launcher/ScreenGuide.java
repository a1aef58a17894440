package com.nd.hilauncherdev.launcher;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * The guide to flinging between screens: shown once, the first time the user flings.
 */
public class ScreenGuide {
	private static final String KEY_SCREEN_GUIDE_SHOWN = "screen_guide_shown";

	private static ScreenGuide instance;

	public static ScreenGuide getInstance() {
		if (instance == null) {
			instance = new ScreenGuide();
		}
		return instance;
	}

	public void show(Launcher launcher) {
		if (launcher == null || LauncherPreferences.getInstance().isSettingSet(KEY_SCREEN_GUIDE_SHOWN)) {
			return;
		}
		LauncherPreferences.getInstance().enableSetting(KEY_SCREEN_GUIDE_SHOWN);
		ToastUtil.showToast(launcher, R.string.screen_guide_fling);
	}
}
