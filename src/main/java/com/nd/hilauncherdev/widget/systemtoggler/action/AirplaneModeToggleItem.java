/*
 * Flips airplane mode through SystemToggler, then submits analytics event 61700403 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class AirplaneModeToggleItem extends ToggleItem {

	public AirplaneModeToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@SuppressWarnings("deprecation")
	@Override    
	public void apply(Context context, int index) {
		// This runs before the analytics call, so if it throws, no event is sent.
		SystemToggler.toggleAirplaneMode(context);
		
		/*
		 * 这是计数点，添加飞行模块
		 * */
		HiAnalytics.submitEvent(context, 61700403, Integer.toString(index));
	}
}
