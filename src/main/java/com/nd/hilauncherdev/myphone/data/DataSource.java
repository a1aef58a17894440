package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * Builds the launcher entry of one built-in screen, or null when the screen is not offered.
 */
public interface DataSource {
	AppInfo load(Context context);
}
