/*
 * Starts a media scan through SystemToggler, then submits analytics event 61700411 with the
 * toggle's index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class MediaScanToggleItem extends ToggleItem {

	public MediaScanToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// Exceptions are not caught here, so a failed scan also skips the event.
		SystemToggler.startMediaScan(context);
		
		/*
		 * 这是计数点，添加媒体库扫描
		 * */
		HiAnalytics.submitEvent(context, 61700411, Integer.toString(index));
	}
}
