package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 按包名启动应用
 */
public class PackageLauncher {

	public static void launchApp(Context context, String packageName) {
		PackageUtils.openApp(context, packageName);
	}
}
