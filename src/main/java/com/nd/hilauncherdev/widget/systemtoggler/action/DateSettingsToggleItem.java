/*
 * Opens the system date and time settings screen through ActivityLauncher; the index argument is
 * not used and no event is sent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 日期时间设置
 * 
 *
 */
public class DateSettingsToggleItem extends ToggleItem {

	public DateSettingsToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// The intent holds only an action, so Android picks the activity that handles it.
		ActivityLauncher.launch(context, new Intent(Settings.ACTION_DATE_SETTINGS));
	}
}
