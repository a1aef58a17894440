/*
 * Toggles auto sync through SystemToggler, then submits analytics event 61700410 with the toggle's
 * index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class AutoSyncToggleItem extends ToggleItem {

	public AutoSyncToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// The toggle comes first, so a throw here means no event is recorded.
		SystemToggler.toggleAutoSync(context);
		
		/*
		 * 这是计数点，添加自动同步
		 * */
		HiAnalytics.submitEvent(context, 61700410, Integer.toString(index));
	}
}
