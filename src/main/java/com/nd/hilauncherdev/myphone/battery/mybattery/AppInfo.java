package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the lock list. selected marks an app that is locked already; system marks
 * a system or updated system app, which AppComparator sorts last.
 */
class AppInfo {
	final CleanLockActivity activity;
	Drawable icon;
	String label;
	String packageName;
	boolean selected;
	boolean system;

	AppInfo(CleanLockActivity activity) {
		this.activity = activity;
	}
}
