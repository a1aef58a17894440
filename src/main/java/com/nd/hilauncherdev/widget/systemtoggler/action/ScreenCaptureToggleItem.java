/*
 * Captures the screen through SystemToggler, then submits analytics event 61700413 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class ScreenCaptureToggleItem extends ToggleItem {

	public ScreenCaptureToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// The capture call comes first, so a throw here means no event.
		SystemToggler.captureScreen(context);
        HiAnalytics.submitEvent(context, 61700413, Integer.toString(index));
	}
}
