/*
 * Runnable that posts a prepared notification under a fixed numeric id when run, so repeated posts
 * replace one another instead of stacking.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import android.app.Notification;
import android.app.NotificationManager;

final class NotifyTask implements Runnable {
	final NotificationManager notificationManager;
	final Notification notification;
	
	NotifyTask(NotificationManager notificationManager, Notification notification) {
		this.notificationManager = notificationManager;
		this.notification = notification;
	}

	@Override
	public void run() {
		notificationManager.notify(2130903116, notification);
	}

}
