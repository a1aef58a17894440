/*
 * Supplies the cleaner entry for Data.RUNNING through MyPhoneDataFactory.createRunningEntry, with
 * no condition.
 */
package com.nd.hilauncherdev.myphone.data;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

final class RunningCreator implements DataSource {
	@Override
	public AppInfo load(Context context) {
		return MyPhoneDataFactory.createRunningEntry(context);
	}
}
