/*
 * Submits analytics event 61700414 with the index, then shows a fixed text toast through
 * ToastHelper.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class UpdateCheckToggleItem extends ToggleItem {

	public UpdateCheckToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

@Override    
	public void apply(Context context, int index) {
	
	   // PowerToggleItem also submits this event id.
	   HiAnalytics.submitEvent(context, 61700414, Integer.toString(index));		

		com.nd.hilauncherdev.weather.app.view.ToastHelper.showToast(context, "from CommandUpdateCheck");
	}
}
