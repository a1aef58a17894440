/*
 * Toggles GPS through SystemToggler, then submits analytics event 61700408 with the toggle's index
 * as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class GpsToggleItem extends ToggleItem {

	public GpsToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void apply(Context context, int index) {
		// The toggle comes first, so the event is recorded only if this call returns normally.
		SystemToggler.toggleGps(context);
		
		/*
		 * 这是计数点，添加GPS
		 * */
		HiAnalytics.submitEvent(context, 61700408, Integer.toString(index));
	}
}
