/*
 * Toggles auto lock screen through SystemToggler, then submits analytics event 61700409 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class UsageEventToggleItem extends ToggleItem {

	public UsageEventToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// The toggle comes first, so a throw here means no event is recorded.
		SystemToggler.toggleAutoLockScreen(context);
		
		/*
		 * 这是计数点，添加自动锁屏
		 * */
		HiAnalytics.submitEvent(context, 61700409, Integer.toString(index));
	}
}
