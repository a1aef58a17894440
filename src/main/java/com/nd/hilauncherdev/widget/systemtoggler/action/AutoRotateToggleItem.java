/*
 * Switches auto-rotate through SystemToggler, then submits analytics event 61700406 with the index
 * as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class AutoRotateToggleItem extends ToggleItem {

	public AutoRotateToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// This runs before the analytics call, so a throw here skips the event.
		SystemToggler.toggleAutoRotate(context);
		
		/*
		 * 自动旋转
		 * */
		HiAnalytics.submitEvent(context, 61700406, Integer.toString(index));
	}
}
