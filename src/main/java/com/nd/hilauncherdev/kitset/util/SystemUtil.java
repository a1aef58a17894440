package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.constant.AppConstants;
import com.nd.hilauncherdev.kitset.ActivityResolver;

/**
 * 设置页的系统操作：反馈、默认桌面
 */
public class SystemUtil {

	/** 打开反馈页 */
	public static void openFeedback(Activity activity) {
		ActivityUtils.openUrl(activity, AppConstants.FEEDBACK_REPLY_URL);
	}

	/** 清除当前默认桌面的默认设置：进入其应用详情页 */
	public static void clearDefaultHome(Activity activity) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo defaultHome = new ActivityResolver(activity, home).getDefaultActivity();
		if (defaultHome != null) {
			PackageUtils.showInstalledAppDetails(activity, defaultHome.activityInfo.packageName);
		}
	}

	/** 弹出桌面选择 */
	public static void chooseDefaultHome(Context context) {
		if (!DefaultHomeHelper.startDefaultHomeGuide(context)) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			ActivityUtils.startActivitySafely(context, Intent.createChooser(intent, null));
		}
	}
}
