/*
 * Posted by performCheck when an update is found; it passes the formatted update text to
 * DeviceToggles.showUpdateNotification.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

final class ShowMessageRunnable implements Runnable  {
	final Context appContext;
	final String message;
	ShowMessageRunnable(Context appContext, String message) {
		this.appContext = appContext;
		this.message = message;
	}
	@Override
	public void run() {
        DeviceToggles.showUpdateNotification(appContext, message);
	}
	
}
