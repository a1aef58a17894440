/*
 * Runnable that posts a prepared notification when run. It uses the R.string.battery_alt_notice
 * resource id as the notification id, so each later post replaces the earlier one.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import android.app.Notification;
import android.app.NotificationManager;

final class AltNotifyTask implements Runnable {
	final NotificationManager notificationManager;
	final Notification notification;
	
	AltNotifyTask(NotificationManager notificationManager, Notification notification) {
		this.notificationManager = notificationManager;
		this.notification = notification;
	}

	@Override
	public void run() {
		notificationManager.notify(R.string.battery_alt_notice, notification);
	}

}
