/*
 * Supplies the safe center entry; the plugin and id checks that gate it are in collectEntries.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class SafeCenterCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createSafeCenterEntry(context);
	}
}
