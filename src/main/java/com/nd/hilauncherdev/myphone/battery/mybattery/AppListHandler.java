/*
 * Runs when AppLoader sends its message: it sorts activity.lockItems with AppComparator, installs
 * a new AppListAdapter on lockList and hides lockLayout, so the list appears only after loading
 * has finished.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collections;

class AppListHandler extends Handler {
	
	final CleanLockActivity activity;
	
	AppListHandler(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Collections.sort(activity.lockItems, new AppComparator(activity));
		activity.lockList.setAdapter(new AppListAdapter(activity, activity.context, activity.lockItems));
		activity.lockLayout.setVisibility(View.GONE);
	}

}
