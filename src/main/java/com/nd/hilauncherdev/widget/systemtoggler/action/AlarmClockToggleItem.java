/*
 * Opens an alarm clock activity whose package and class come from ThemeComponentResolver, or shows
 * a toast when nothing is resolved; no analytics event is sent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

public class AlarmClockToggleItem extends ToggleItem {

	public AlarmClockToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
    	// The resolver gets a pipe-joined name string, and a non-null result is read as package
    	// name at [0] and class name at [1].
    	String[] pkName = ThemeComponentResolver.getInstance().
    								getComponentNames("com.android.alarmclock|com.android.alarmclock.alarmclock");
    	// A null result shows a toast by resource id instead of launching.
    	if (pkName == null) {
    		ActivityUtils.showToast(context, 2131296323);
    	} else {
    		Intent intent = new Intent();
    		intent.setComponent(new ComponentName(pkName[0], pkName[1]));
    		ActivityLauncher.launch(context, intent);
    	}
	}
}
