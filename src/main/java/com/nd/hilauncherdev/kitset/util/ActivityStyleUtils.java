package com.nd.hilauncherdev.kitset.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 界面的状态栏与全屏样式
 */
public class ActivityStyleUtils {

	/** 透明状态栏，返回是否设上 */
	public static boolean applyTranslucentStatus(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		return true;
	}

	public static void applyStyle(Context context) {
		applyStyle(context, false);
	}

	/** translucent 为真时透明状态栏，否则恢复 */
	public static void applyStyle(Context context, boolean translucent) {
		if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		Window window = ((Activity) context).getWindow();
		if (translucent) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public static void applyWindowStyle(Context context, boolean translucent) {
		applyStyle(context, translucent);
	}

	public static void applyDefaultStyle(Context context) {
		applyStyle(context, false);
	}

	/** 沉浸式：内容延伸到状态栏下 */
	public static void applyImmersiveStatusBar(Activity activity) {
		applyTranslucentStatus(activity);
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	/** 透明状态栏时内容需避开状态栏 */
	public static boolean fitsSystemWindows(Activity activity) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static void setFullScreen(Activity activity, boolean fullScreen) {
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public static void setStatusBarVisible(Activity activity, boolean visible) {
		setFullScreen(activity, !visible);
	}

	public static void showStatusBar(Activity activity, boolean show) {
		setFullScreen(activity, !show);
	}

	/** 下拉通知栏 */
	@SuppressLint("WrongConstant")
	public static void expandNotificationBar(Context context) {
		try {
			Object service = context.getSystemService("statusbar");
			service.getClass().getMethod("expandNotificationsPanel").invoke(service);
		} catch (Exception e) {
			// 系统不支持时忽略
		}
	}
}
