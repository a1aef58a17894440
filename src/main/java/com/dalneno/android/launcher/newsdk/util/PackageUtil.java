package com.dalneno.android.launcher.newsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Wraps PackageManager lookups. Each lookup catches its exceptions and reports failure as false or
 * null.
 */
public class PackageUtil {
	
	private final static String SYSTEM_INSTALLER_PACKAGENAME = "com.android.packageinstaller";
	/**
	 * Bit tested against ApplicationInfo.flags to tell whether an app is installed on external
	 * storage.
	 */
	private final static int FLAG_EXTERNAL_STORAGE = 0x00040000;	
	
	public static boolean isExternal(ApplicationInfo pkgInfo) {
		return (pkgInfo.flags&FLAG_EXTERNAL_STORAGE) != 0;
	}

	/**
	 * True only when at least one activity resolves the Intent; any exception yields false.
	 */
	public static boolean queryActivity(Context context, Intent in) {
		boolean result = false;
		final PackageManager packageManager = context.getPackageManager();
		
		try {
			List<ResolveInfo> appList = packageManager.queryIntentActivities(in, 0);
	        if (appList != null && !appList.isEmpty()) {
	        	result = true;
	        }
		} catch (Exception e) {
		}
        
        return result;
	}
	
	/**
	 * Returns null when the package is not found or the lookup fails.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		final PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
		}
		return info;
	}

	/**
	 * Package-not-found surfaces as an exception and becomes false.
	 */
	public static boolean hasInstalled(Context context,String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
