package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;

/**
 * 通知栏消息，不响铃
 */
public class NotifyUtil {

	public static void showNotification(Context context, int icon, int titleResId, int contentResId, Intent intent) {
		ToastUtil.showNotification(context, icon, titleResId, contentResId, intent, null);
	}
}
