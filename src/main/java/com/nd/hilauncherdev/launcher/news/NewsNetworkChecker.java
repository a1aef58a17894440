package com.nd.hilauncherdev.launcher.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * 新闻来源的网络检查：联网时直接向新闻服务取新闻，否则用本地服务端的缓存
 */
public class NewsNetworkChecker {

	private static volatile boolean networkAvailable = false;

	/**
	 * 桌面启动时检查一次
	 */
	public static void check(Launcher launcher) {
		checkNetwork(launcher.getApplicationContext());
	}

	/**
	 * 重新检查并记下结果
	 */
	public static void checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		networkAvailable = info != null && info.isConnected();
	}

	/**
	 * 最近一次检查的结果
	 */
	public static boolean isNetworkAvailable(Context context) {
		return networkAvailable;
	}
}
