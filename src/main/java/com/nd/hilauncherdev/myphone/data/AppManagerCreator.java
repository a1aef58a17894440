/*
 * Supplies the app manager entry through MyPhoneDataFactory.createAppManagerEntry, with no
 * condition.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class AppManagerCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createAppManagerEntry(context);
	}
}
