/*
 * Toggles tactile feedback through SystemToggler.toggleTactilityReaction, then submits analytics
 * event 61700412 with the toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class TactilityToggleItem extends ToggleItem {

	public TactilityToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// This runs first, so a throw here skips the event.
		SystemToggler.toggleTactilityReaction(context);
        HiAnalytics.submitEvent(context, 61700412, Integer.toString(index));
	}
}
