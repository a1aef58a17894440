package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 系统应用详情页
 */
public class AppDetailsUtil {

	public static void showAppDetails(Context context, String packageName) {
		PackageUtils.showInstalledAppDetails(context, packageName);
	}
}
