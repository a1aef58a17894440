package com.nd.hilauncherdev.kitset.util;

import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 启动 intent 的组装
 */
public class IntentExtras {

	private static final IntentExtras INSTANCE = new IntentExtras();

	public static IntentExtras getInstance() {
		return INSTANCE;
	}

	/** 应用的启动 intent，新任务中打开 */
	public Intent buildLaunchIntent(AppInfo appInfo) {
		Intent intent = new Intent(appInfo.intent);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public Intent createLaunchIntent(AppInfo appInfo) {
		return buildLaunchIntent(appInfo);
	}

	/** 附上要打开的网址，url 为 null 时不附 */
	public static void putUrlExtra(Intent intent, String url) {
		if (url != null) {
			intent.putExtra("url", url);
		}
	}

	/** 以应用内链接打开 */
	public static void setAppLink(Intent intent, String url) {
		intent.setData(Uri.parse(url));
	}

	public static void setWebLink(Intent intent, String url) {
		intent.setData(Uri.parse(url));
	}
}
