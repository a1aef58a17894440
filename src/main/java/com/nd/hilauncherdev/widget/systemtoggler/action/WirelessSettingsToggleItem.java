/*
 * Opens the wireless settings screen through ActivityUtils.startActivitySafely; the index is
 * unused and no analytics event is sent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 进入无线设置
 * 
 *
 */
public class WirelessSettingsToggleItem extends ToggleItem {

	public WirelessSettingsToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Unlike the date and sound settings toggles, this launch goes through ActivityUtils
		// rather than ActivityLauncher.
		ActivityUtils.startActivitySafely(context, intent);
	}
}
