/*
 * Supplies the file manager entry for Data.SD through MyPhoneDataFactory.createSdEntry, with no
 * condition.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class SdCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createSdEntry(context);
	}
}
