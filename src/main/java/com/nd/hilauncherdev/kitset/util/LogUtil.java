package com.nd.hilauncherdev.kitset.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

	public static void debug(String msg) {
		Log.d("Launcher", msg);
	}
}
