package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * The battery manager's brightness toggle: opens the battery brightness settings.
 */
public class EventToggleItemO extends ToggleItem {

	public EventToggleItemO(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		SystemToggler.openBatteryBrightnessSettings(context);
	}
}
