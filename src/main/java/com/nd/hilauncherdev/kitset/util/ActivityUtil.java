package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

/**
 * 我的手机各界面的窗口初始化
 */
public class ActivityUtil {

	/** 界面自带标题栏，去掉窗口标题；须在 setContentView 之前调用 */
	public static void init(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static boolean startActivitySafely(Context context, Intent intent) {
		return ActivityUtils.startActivitySafely(context, intent);
	}
}
