/*
 * Starts SystemSwitchDetailActivity in a new task, then submits analytics event 61700405 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class SystemSwitchDetailToggleItem extends ToggleItem {

	public SystemSwitchDetailToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}


	@Override
	public void apply(Context context, int index) {
        
        Intent intentWifi = new Intent(context, com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchDetailActivity.class);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, and apply takes a plain Context.
        intentWifi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is started first, so if the start throws, the event is never submitted.
        context.startActivity(intentWifi);
        
        // 这是计数点，打开系统设置的入口计数
        HiAnalytics.submitEvent(context, 61700405, Integer.toString(index));
	}
}
