package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 启动 Activity；从视图启动时带缩放动画
 */
public class ActivityLauncher {

	public static boolean launch(Context context, Intent intent) {
		return ActivityUtils.startActivitySafely(context, intent);
	}

	public static boolean launchActivity(Context context, Intent intent) {
		return launch(context, intent);
	}

	public static boolean startActivity(Context context, Intent intent) {
		return launch(context, intent);
	}

	public static boolean startActivitySafely(Context context, Intent intent) {
		return launch(context, intent);
	}

	/** 从 view 所在位置放大打开 */
	public static boolean launch(View view, Context context, Intent intent) {
		if (view == null) {
			return launch(context, intent);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent,
					ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
			return true;
		} catch (RuntimeException e) {
			return launch(context, intent);
		}
	}
}
