package com.nd.hilauncherdev.theme.parse.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.parse.tasks.ThemeParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 登记手机上已装但还没登记的主题apk(带"com.nd.android.pandahome.theme"界面的包)
 */
public class ThemeParseTask extends Thread {

	public static final String ACTION_THEME_PACKAGE = "com.nd.android.pandahome.theme";

	@Override
	public void run() {
		Context context = LauncherConstants.getApplicationContext();
		List ids = new ArrayList();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(ACTION_THEME_PACKAGE), 0)) {
			String packageName = info.activityInfo.packageName;
			if (!ids.contains(packageName) && !ThemeManager2.getInstance().isThemeInstalled(context, packageName)) {
				ids.add(packageName);
			}
		}
		parseThemes(context, ids, ThemeBase.TYPE_APK);
	}

	/**
	 * 登记这些主题apk, 返回登记成功的个数
	 *
	 * @param type 存入Theme表的资源类型(res_type)
	 */
	public static int parseThemes(Context context, List packageNames, int type) {
		int count = 0;
		for (Object packageName : packageNames) {
			ThemeBase theme = ThemeParser.getInstance().parsePackage(context, (String) packageName);
			if (theme != null) {
				theme.setResType(type);
				if (theme.save() == 1) {
					count++;
				}
			}
		}
		return count;
	}

	/** 解析时用的临时目录, 以"/"结尾 */
	public static String getCacheDir() {
		String dir = LauncherConstants.THEME_DIR + "cache/";
		new File(dir).mkdirs();
		return dir;
	}
}
