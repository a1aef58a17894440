package com.nd.hilauncherdev.kitset.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * 提示与通知栏消息
 */
public class ToastUtil {

	private static final String CHANNEL_ID = "launcher_tips";

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		showToast(context, resId);
	}

	public static void show(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showResToast(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showShortToast(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showTextToast(Context context, String text) {
		showToast(context, text);
	}

	/** 用应用上下文显示，界面关闭后仍可见 */
	public static void showAppToast(Context context, int resId) {
		showToast(context.getApplicationContext(), resId);
	}

	/** 通知栏消息，以标题资源 id 作通知 id；sound 为空时不响铃 */
	public static void showNotification(Context context, int icon, int titleResId, int contentResId, Intent intent, Uri sound) {
		Notification.Builder builder = builder(context, icon, context.getString(titleResId), context.getString(contentResId), intent);
		if (sound != null) {
			builder.setSound(sound);
		}
		manager(context).notify(titleResId, builder.build());
	}

	/** 通知栏消息，ongoing 为真时常驻 */
	public static void showNotification(Context context, int icon, String title, String content, Intent intent, boolean ongoing) {
		Notification.Builder builder = builder(context, icon, title, content, intent);
		builder.setOngoing(ongoing);
		manager(context).notify(title.hashCode(), builder.build());
	}

	private static NotificationManager manager(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
		}
		return nm;
	}

	private static Notification.Builder builder(Context context, int icon, String title, String content, Intent intent) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
		return builder.setSmallIcon(icon).setTicker(title).setContentTitle(title).setContentText(content).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}
}
