package com.dalneno.base.android.mob.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态解析。带Context的方法重新读取当前网络并记下结果，
 * 不带Context的Raw方法返回最近一次记下的结果。
 */
public class NetWorkInfoParser {

	/**
	 * 无网络时的类型
	 */
	public static final int NET_TYPE_NONE = -1;

	private static boolean rawConnect;

	private static int rawNetType = NET_TYPE_NONE;

	private static String rawNetExtraType = "";

	private static String rawSubTypeName;

	private static boolean parsed;

	private static synchronized void parse(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		rawConnect = info != null && info.isConnected();
		if (rawConnect) {
			rawNetType = info.getType();
			rawSubTypeName = info.getSubtypeName();
			rawNetExtraType = info.getExtraInfo() != null ? info.getExtraInfo() : info.getTypeName();
		} else {
			rawNetType = NET_TYPE_NONE;
			rawSubTypeName = null;
			rawNetExtraType = "";
		}
		parsed = true;
	}

	private static void parseIfNeed(Context context) {
		if (!parsed) {
			parse(context);
		}
	}

	public static boolean isNetConnect(Context context) {
		parse(context);
		return rawConnect;
	}

	/**
	 * 当前网络类型，即ConnectivityManager.TYPE_*，无网络时为NET_TYPE_NONE
	 */
	public static int getNetType(Context context) {
		parse(context);
		return rawNetType;
	}

	public static boolean isWifiConnector(Context context) {
		parse(context);
		return rawConnect && rawNetType == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 是否wap接入点的移动网络
	 */
	public static boolean isWapConnector(Context context) {
		parse(context);
		return rawConnect && rawNetType == ConnectivityManager.TYPE_MOBILE
				&& rawNetExtraType.toLowerCase().contains("wap");
	}

	public static String getNetSubTypeName(Context context) {
		parse(context);
		return rawSubTypeName;
	}

	public static int getRawNetType(Context context) {
		parseIfNeed(context);
		return rawNetType;
	}

	/**
	 * 接入点名称，没有时为网络类型名，如 WIFI
	 */
	public static String getRawNetExtraType(Context context) {
		parseIfNeed(context);
		return rawNetExtraType;
	}

	public static boolean isNetRawConnect() {
		return rawConnect;
	}

	public static boolean isRawWifiConnector() {
		return rawConnect && rawNetType == ConnectivityManager.TYPE_WIFI;
	}
}
