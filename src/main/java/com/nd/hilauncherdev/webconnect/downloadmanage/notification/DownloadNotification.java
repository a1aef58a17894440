/*
 * Posts one shared status-bar notification for all downloads. Public show methods go through
 * dispatchNotification, which posts only for start, finish and failed. postNotification builds the
 * title from the release name, the ticker from the name plus a status tip, and the body from
 * counts that DownloadManager2 reports. Each post cancels the previous notification and re-posts
 * it under one fixed id. updateNotification removes that notification once no other task is
 * active.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class DownloadNotification {

	public static final int NOTIFY_START = 0;
	public static final int NOTIFY_PAUSE = 1;
	public static final int NOTIFY_CANCEL = 2;
	public static final int NOTIFY_FINISH = 3;
	public static final int NOTIFY_WAITING = 4;
	public static final int NOTIFY_INSTALLING = 5;
	public static final int NOTIFY_INSTALLED = 6;
	public static final int NOTIFY_FAILED=7;

	/**
	 * A resource id reused as the notification id. Because every post and cancel uses it, a new
	 * notification always replaces the last one.
	 */
	private final static int APP_NAME_NOTIFICATION_ID = R.string.application_name;

	/**
	 * The type and icon arguments are not used; the call always dispatches as NOTIFY_FINISH.
	 */
	public static void showFinishNotification(Context context, int type,String releaseName, String icon, PendingIntent intent) {
		dispatchNotification(context, releaseName, NOTIFY_FINISH, intent);
	}

	public static void showFailedNotification(Context context, int type,String releaseName,	PendingIntent pendingIntent) {
		dispatchNotification(context, releaseName, NOTIFY_FAILED, pendingIntent);
	}

	/**
	 * The id is compared with the absolute hash of each task's download URL, so callers must pass
	 * a value built the same way.
	 */
	public static void updateNotification(Context context, int id) {
		cancelIfIdle(context, id);
	}

	/**
	 * Has an empty body, so calling it posts nothing.
	 */
	public static void showNotificationStub(Context context, int type, String releaseName, String releaseVersionName, PendingIntent pendingIntent) {
	}

	/**
	 * Has an empty body, so progress updates routed here post nothing.
	 */
	public static void showProgressStub(Context context, int type, String releaseName, String icon, PendingIntent intent, int percent) {
	}

	public static void showStartNotification(Context context, int type, String releaseName, String icon, PendingIntent intent, int percent) {
		dispatchNotification(context, releaseName, NOTIFY_START, intent);
	}

	/**
	 * Only NOTIFY_START, NOTIFY_FINISH and NOTIFY_FAILED post a notification; every other constant
	 * falls to default and is dropped.
	 */
	private static void dispatchNotification(Context context, String releaseName, int type, PendingIntent intent) {
		switch (type) {
			case NOTIFY_START:
				showStartedNotification(context, releaseName, intent);
				break;
			case NOTIFY_FINISH:
				showFinishedNotification(context, releaseName, intent);
				break;
			case NOTIFY_FAILED:
				showFailedStatusNotification(context, releaseName, intent);
				break;
			default:
				break;
		}
	}

	private static void showStartedNotification(Context context, String releaseName, PendingIntent intent) {
		String start = context.getString(R.string.download_notify_start);
		postNotification(context,releaseName, start, android.R.drawable.stat_sys_download, intent);
	}

	// Cancels the notification when no other task is still downloading or waiting
	private static void cancelIfIdle(Context context, int id) {
		DownloadManager2 manager = new DownloadManager2(context);
		Map<String, BaseDownloadInfo> map = manager.getAllDownloadInfo();
		if (map != null) {
			int count = 0;
			Collection<BaseDownloadInfo> es = map.values();
			Iterator<BaseDownloadInfo> it = es.iterator();
			while (it.hasNext()) {
				BaseDownloadInfo info = it.next();
				int status = info.getState();
                // States 0 and 4 count as still active, and no other state keeps the notification
                // alive.
                if(status == 0 || 4 == status){
                    String key = info.getDownloadUrl();
					int l = key.hashCode();
					// The calling task is excluded by matching this value against id.
					// Math.abs(Integer.MIN_VALUE) stays negative, so a URL with that hash never
					// matches a non-negative id.
					l = Math.abs(l);
                    if(l != id){
                        count++;
                    }
                }
			}
			// The notification is cancelled only when the map exists and every active task is the
			// caller. For example, a single active task whose URL hash equals id leaves count at
			// 0.
			if (count == 0) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				cancelNotification(context, nm);
			}
		}
	}

	private static void showFinishedNotification(Context context, String releaseName, PendingIntent intent) {
		String tiker = context.getString(R.string.download_notify_finish);
		postNotification(context, releaseName, tiker, android.R.drawable.stat_sys_download_done, intent);
	}

	private static void showFailedStatusNotification(Context context, String s, PendingIntent intent) {
		// The failure tip depends on whether an SD card is present.
		String tiker =DeviceUtils.hasSdCard()?context.getString(R.string.download_notify_failed):context.getString(R.string.download_notify_failed_sdcard_noexist);
		postNotification(context, s, tiker, android.R.drawable.stat_sys_download_done, intent);
	}

	private static void postNotification(Context context, String releaseName, String tip, int icon, PendingIntent intent) {
		String s = buildSummaryText(context);
		// The title is copied before the tip is appended, so it holds the bare name.
		// StringBuffer.append on a null String adds "null", so a null name gives the title "null".
		String s1 = copyText(releaseName);
        if(releaseName != null){
            // The ticker becomes the name followed directly by the tip, for example "Game" plus
            // the start string.
            releaseName += tip;
			postNotificationCompat(context,releaseName,s1, s, icon, intent);
        }else{
            postNotificationCompat(context,null,s1, s, icon, intent);
        }
	}


	private static void postNotificationCompat(Context context, String releaseName, String s1, String s, int icon, PendingIntent intent) {
		if (releaseName == null) {
			Notification notification = new Notification();
			notification.icon = icon;
			notification.when = System.currentTimeMillis();
		} else {
			 new Notification(icon, releaseName, System.currentTimeMillis());
		}
		if (intent == null) {
			// A missing intent becomes a broadcast PendingIntent for an Intent with an empty
			// action, so the builder always gets a content intent.
			intent = PendingIntent.getBroadcast(context, 0, new Intent(""), 0);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(icon);
		builder.setContentTitle(s1);
		builder.setContentText(s);
		builder.setWhen(System.currentTimeMillis());
		// The ticker is set only when the name is non-empty; otherwise the notification appears
		// without ticker text.
		if (!TextUtils.isEmpty(releaseName)) {
			builder.setTicker(releaseName);
		}
		builder.setContentIntent(intent);
		Notification notification = builder.build();
		try {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancelling first under the same id makes the new notification replace the old one.
			cancelNotification(context, nm);
			nm.notify(APP_NAME_NOTIFICATION_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void cancelNotification(Context context, NotificationManager nm) {
		nm.cancel(APP_NAME_NOTIFICATION_ID);
	}

	private static String copyText(String text) {
		StringBuffer buffer = new StringBuffer();
        buffer.append(text);
		return buffer.toString();
	}

	/**
	 * Counts tasks in state 0 as queued and in state 3 as finished; other states add to neither
	 * count. For example, two in state 0 and one in state 3 give the task prefix, the queued part
	 * with "2", the finished part with "1", then the click-to-view suffix.
	 */
	private static String buildSummaryText(Context context) {
		int unfinished = 0;
		int finished = 0;
		DownloadManager2 manager = new DownloadManager2(context);
		Map<String, BaseDownloadInfo> map = manager.getAllDownloadInfo();
		Collection<BaseDownloadInfo> es = map.values();
		Iterator<BaseDownloadInfo> it = es.iterator();
		while (it.hasNext()) {
			BaseDownloadInfo info = it.next();
			int status = info.getState();
            if (status == 0) {
                unfinished++;
            }
            else if (3 == status) {
                finished++;
            }
		}
		StringBuffer buffer = new StringBuffer(context.getString(R.string.download_notify_task));
		if (unfinished > 0) {
			// The count is passed as a String format argument, and a part is added only when its
			// count is above zero.
			buffer.append(context.getString(R.string.download_notify_in_queue, "" + unfinished));
		}
		if (finished > 0) {
			buffer.append(context.getString(R.string.download_notify_finished, "" + finished));
		}
		buffer.append(context.getString(R.string.download_notify_click_and_look));
		return buffer.toString();
	}

}
