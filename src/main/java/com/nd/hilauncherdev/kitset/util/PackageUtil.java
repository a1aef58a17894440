package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 应用包安装状态
 */
public class PackageUtil {

	public static boolean isInstalled(Context context, String packageName) {
		return PackageUtils.isPackageInstalled(context, packageName);
	}
}
