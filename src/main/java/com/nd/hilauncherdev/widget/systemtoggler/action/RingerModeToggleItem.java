/*
 * Toggles the ringer mode through SystemToggler, then submits analytics event 61700404 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class RingerModeToggleItem extends ToggleItem {

	public RingerModeToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// This runs first, so if it throws, the event is skipped.
		SystemToggler.toggleRingerMode(context);
        HiAnalytics.submitEvent(context, 61700404, Integer.toString(index));
	}
}
