/*
 * Opens the brightness settings through SystemToggler and records analytics event 61700402 with
 * the index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class BrightnessToggleItem extends ToggleItem {

	public BrightnessToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// This opens the settings screen rather than changing brightness itself, and a throw here
		// skips the event.
		SystemToggler.openBrightnessSettings(context);
		
		/*
		 * 这是计数点，添加亮度调节
		 * */
		HiAnalytics.submitEvent(context, 61700402, Integer.toString(index));
	}
}
