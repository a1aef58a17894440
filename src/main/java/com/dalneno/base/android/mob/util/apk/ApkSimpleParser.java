package com.dalneno.base.android.mob.util.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dalneno.base.android.mob.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 读取未安装apk文件中的图标
 */
public class ApkSimpleParser {

	/**
	 * apk的启动图标，不是有效apk时为null
	 */
	public static Drawable parseApkDrawable(Context context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		String path = apkFile.getAbsolutePath();
		PackageInfo info = pm.getPackageArchiveInfo(path, 0);
		if (info == null || info.applicationInfo == null) {
			return null;
		}
		ApplicationInfo appInfo = info.applicationInfo;
		appInfo.sourceDir = path;
		appInfo.publicSourceDir = path;
		return appInfo.loadIcon(pm);
	}

	/**
	 * apk启动图标的PNG数据，不是有效apk时为null
	 */
	public static InputStream parseApkIconInputStream(Context context, String apkPath) {
		Drawable icon = parseApkDrawable(context, new File(apkPath));
		if (icon == null) {
			return null;
		}
		return new ByteArrayInputStream(ImageUtil.getBitmapBytes(ImageUtil.makeDrawableToBitmap(icon)));
	}
}
