package com.nd.hilauncherdev.kitset.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

/**
 * apk 文件：校验、安装、打开、删除与资源读取
 */
public class ApkUtils {

	public static boolean isAppInstalled(Context context, String packageName) {
		return PackageUtils.isPackageInstalled(context, packageName);
	}

	/**
	 * 已安装时启动该应用; 返回是否已启动, 未安装或没有启动入口时为false
	 */
	public static boolean launchIfInstalled(Context context, String packageName, String title) {
		if (!isAppInstalled(context, packageName)) {
			return false;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return ActivityUtils.startActivitySafely(context, intent);
	}

	public static boolean isSystemApplication(ApplicationInfo info) {
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static boolean isNonSystemApp(ApplicationInfo info) {
		return !isSystemApplication(info);
	}

	/** 能解析出包信息的 apk */
	public static boolean isValidApk(Context context, String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		return info != null;
	}

	public static boolean isApkFileUsable(Context context, String apkPath) {
		return new File(apkPath).isFile() && isValidApk(context, apkPath);
	}

	/** 打开系统安装界面 */
	public static void installApk(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		ActivityUtils.startActivitySafely(context, intent);
	}

	/** 已安装则启动，否则安装 */
	public static void openApk(Context context, File apk) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
		if (info != null && PackageUtils.isPackageInstalled(context, info.packageName)) {
			PackageUtils.openApp(context, info.packageName);
		} else {
			installApk(context, apk);
		}
	}

	/** 卸载 apk 文件对应的应用 */
	public static void uninstallApp(Context context, String apkPath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		if (info != null) {
			PackageUtils.uninstall(context, info.packageName);
		}
	}

	public static boolean deleteFile(Context context, File file) {
		return file.delete();
	}

	/** apk 中的资源 */
	public static Resources getApkResources(String apkPath, Context context) {
		try {
			AssetManager assets = AssetManager.class.newInstance();
			AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
			Resources res = context.getResources();
			return new Resources(assets, res.getDisplayMetrics(), res.getConfiguration());
		} catch (Exception e) {
			return null;
		}
	}

	/** 提示安装或更新应用，确定后到应用市场下载 */
	public static void showDownloadGuide(final Context context, final String packageName, CharSequence title, CharSequence content) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityUtils.openUrl(context, "market://details?id=" + packageName);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
