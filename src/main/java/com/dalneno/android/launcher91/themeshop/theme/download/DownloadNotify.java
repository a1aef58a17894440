/*
 * Shows and removes status-bar notifications for downloads, each keyed by the caller's nId. The
 * completed variants first cancel whatever is posted under that id, then post a custom layout with
 * the icon, title and content. The running variant posts a progress layout on each call, and the
 * failed variant posts a plain error notification. Every posting method appends nId to the shared
 * notificationList, and the cancel method removes one matching entry.
 */
package com.dalneno.android.launcher91.themeshop.theme.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.dalneno.android.launcher91.personality.R;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadNotify {
	/**
	 * Raw thread-safe queue of posted ids held as autoboxed Integers; repeated posts under the
	 * same id add repeated entries.
	 */
	public static ConcurrentLinkedQueue notificationList = new ConcurrentLinkedQueue();
	
	/**
	 * 下载完成的状态栏图标
	 */
	public static void downloadCompletedNotification(Context context, int nId, String name, String content, PendingIntent intent){
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling first clears whatever is posted under nId, such as a running progress
		// notification, so the completed one is posted fresh.
		manager.cancel(nId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_ts_download_complete_notify);
		views.setImageViewResource(R.id.notify_image, android.R.drawable.stat_sys_download_done);
		views.setTextViewText(R.id.notify_title, name);
		views.setTextViewText(R.id.notify_content, content);

		Notification notification = new Notification();
		// FLAG_AUTO_CANCEL dismisses the notification when the user taps it and its contentIntent
		// fires.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.contentView = views;
		notification.contentIntent = intent;

		manager.notify(nId, notification);
		
		notificationList.add(nId);
	}
	
	/**
	 * 下载完成的状态栏图标
	 */
	public static void downloadCompletedNotification(Context context, int nId, String name, String content, PendingIntent intent, int flag){
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(nId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_ts_download_complete_notify);
		views.setImageViewResource(R.id.notify_image, android.R.drawable.stat_sys_download_done);
		views.setTextViewText(R.id.notify_title, name);
		views.setTextViewText(R.id.notify_content, content);

		Notification notification = new Notification();
		// The caller's flag replaces the whole flags field, so the notification auto-cancels only
		// if the caller includes FLAG_AUTO_CANCEL.
		notification.flags = flag;
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.contentView = views;
		notification.contentIntent = intent;

		manager.notify(nId, notification);
		
		notificationList.add(nId);
	}

	/**
	 * 下载失败通知栏
	 */
	public static void downloadFailedNotification(Context context, int nId, String name, PendingIntent intent){
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the icon, ticker-text and timestamp constructor, with the ticker taken from the
		// theme_download_fail_tip string resource.
		Notification failedNotify  = new Notification(
				android.R.drawable.stat_notify_error, 
				context.getString(R.string.theme_download_fail_tip), 
				System.currentTimeMillis());

		failedNotify.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(nId, failedNotify);
		notificationList.add(nId);
	}
	
	/**
	 * 下载被取消
	 */
	public static void downloadCancelledNotification(Context context, int nId){
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		manager.cancel(nId);
		
		// remove drops a single entry equal to the boxed nId; other copies of the same id stay in
		// the queue.
		notificationList.remove(nId);
	}

	/**
	 * 下载过程中的通知栏
	 */
	public static void downloadRunningNotification(Context context, int nId, String name, String content, PendingIntent intent, int percent){
		try {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_ts_download_notify);
			views.setImageViewResource(R.id.widget_image, android.R.drawable.stat_sys_download);
			// The bar's maximum is 100, so percent is read on a 0..100 scale; for example, 45
			// shows "45%" and a bar just under half full.
			views.setTextViewText(R.id.percent, percent + "%");
			views.setTextViewText(R.id.widget_name, name);
			views.setProgressBar(R.id.progress, 100, percent, false);

			// Without FLAG_AUTO_CANCEL a tap does not dismiss the progress entry; it is replaced
			// by later posts under the same nId or cleared by the completed or cancelled methods.
			Notification notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download;
			notification.contentView = views;
			notification.contentIntent = intent;

			manager.notify(nId, notification);
			
			notificationList.add(nId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
