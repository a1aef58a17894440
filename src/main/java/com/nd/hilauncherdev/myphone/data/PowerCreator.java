/*
 * Supplies the battery entry through MyPhoneDataFactory.createPowerEntry, which picks the icon
 * from the theme.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class PowerCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createPowerEntry(context);
	}
}
