package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.AnalyticsConstant;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * Reports a screen switch that came back to the screen it left, under the given label.
 */
public class ScreenSwitchRecorder {
	public static void record(String label) {
		if (LauncherImageUtil.getLauncher() != null) {
			HiAnalytics.submitEvent(LauncherImageUtil.getLauncher(), AnalyticsConstant.LAUNCHER_EFFECT_ZJTX, label);
		}
	}
}
