/*
 * Toggles Wi-Fi through SystemToggler, then submits analytics event 61700401 with the toggle's
 * index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class WifiToggleItem extends ToggleItem {

	@SuppressWarnings("deprecation")
    public WifiToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void apply(Context context, int index) {
		// This runs before the analytics call, so the event is sent only if this call returns
		// normally.
		SystemToggler.toggleWifi(context);
		
		/*
		 * 这是计数点，添加无线网络
		 * */
		HiAnalytics.submitEvent(context, 61700401, Integer.toString(index));
	}
}
