package com.nd.hilauncherdev.kitset.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * 应用包：安装状态、版本、启动与卸载
 */
public class PackageUtils {

	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		return getPackageInfo(context, packageName) != null;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return isPackageInstalled(context, packageName);
	}

	public static boolean isInstalled(Context context, String packageName) {
		return isPackageInstalled(context, packageName);
	}

	/** 已安装且版本不低于 versionCode */
	public static boolean isAppInstalled(Context context, String packageName, int versionCode) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info != null && info.versionCode >= versionCode;
	}

	/** 未安装时为 -1 */
	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? -1 : info.versionCode;
	}

	/** 已安装版本低于 versionCode */
	public static boolean needsUpdate(Context context, String packageName, int versionCode) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info != null && info.versionCode < versionCode;
	}

	public static boolean needsUpgrade(Context context, String packageName, int versionCode) {
		return needsUpdate(context, packageName, versionCode);
	}

	/** 非系统应用 */
	public static boolean isUserApp(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// ---------- Intent ----------

	/** 启动组件的 intent */
	public static Intent createLaunchIntent(ComponentName cn) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	public static Intent componentToIntent(ComponentName cn) {
		return createLaunchIntent(cn);
	}

	public static Intent toIntent(ComponentName cn) {
		return createLaunchIntent(cn);
	}

	public static Intent getLaunchIntent(Context context, String packageName) {
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	public static ResolveInfo resolveActivity(Intent intent, PackageManager pm) {
		return pm.resolveActivity(intent, 0);
	}

	public static ResolveInfo resolveInfo(Intent intent, PackageManager pm) {
		return resolveActivity(intent, pm);
	}

	public static ResolveInfo resolveIntent(Intent intent, PackageManager pm) {
		return resolveActivity(intent, pm);
	}

	/** intent 对应 Activity 的名称，找不到时为 null */
	public static String getAppLabel(Intent intent, PackageManager pm) {
		ResolveInfo info = resolveActivity(intent, pm);
		return info == null ? null : info.loadLabel(pm).toString();
	}

	public static String getLabelForIntent(Intent intent, PackageManager pm) {
		return getAppLabel(intent, pm);
	}

	/** 桌面上可启动的 Activity */
	public static List<ResolveInfo> queryLauncherActivities(PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		return pm.queryIntentActivities(intent, 0);
	}

	public static List<ResolveInfo> queryLauncherActivities(PackageManager pm, Context context) {
		return queryLauncherActivities(pm);
	}

	public static List<ResolveInfo> getLauncherActivities(PackageManager pm) {
		return queryLauncherActivities(pm);
	}

	public static List<ResolveInfo> queryMainActivities(PackageManager pm) {
		return queryLauncherActivities(pm);
	}

	// ---------- 操作 ----------

	public static void openApp(Context context, String packageName) {
		Intent intent = getLaunchIntent(context, packageName);
		if (intent != null) {
			ActivityUtils.startActivitySafely(context, intent);
		}
	}

	/** 系统的应用详情页 */
	public static void showInstalledAppDetails(Context context, String packageName) {
		ActivityUtils.startSystemActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
	}

	public static void showAppDetails(Context context, String packageName) {
		showInstalledAppDetails(context, packageName);
	}

	/** 打开系统卸载界面 */
	public static void uninstall(Context context, String packageName) {
		ActivityUtils.startActivitySafely(context, new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)));
	}

	public static void uninstallApp(Context context, String packageName) {
		uninstall(context, packageName);
	}

	public static void uninstallPackage(Context context, String packageName) {
		uninstall(context, packageName);
	}
}
