/*
 * Toggles mobile data through SystemToggler, then submits analytics event 61700415 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class SystemToggleEventItem extends ToggleItem {

	public SystemToggleEventItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void apply(Context context, int index) {
		// The toggle runs first, so the event is recorded only if it returns normally.
		SystemToggler.toggleMobileData(context);
        HiAnalytics.submitEvent(context, 61700415, Integer.toString(index));
	}
}
