/*
 * Wraps android.util.Log so each call writes only when DEBUG_ENABLED is true.
 */
package com.nd.hilauncherdev.scene.shop;

import android.util.Log;

/**
 * scene模块日志支持类
 */

public class SceneLog{

	/**
	 * While this is false, none of the methods logs anything, though callers still build their
	 * message strings.
	 */
	public static final boolean DEBUG_ENABLED = false;

	public static final void logInfo(String tag, String msg) {
		if (DEBUG_ENABLED) {
			Log.i(tag, msg);
		}
	}

	public static final void logWarn(String tag, String msg) {
		if (DEBUG_ENABLED) {
			Log.w(tag, msg);
		}
	}

	public static final void logError(String tag, String msg,
			Throwable tr) {
		if (DEBUG_ENABLED) {
			Log.e(tag, msg, tr);
		}
	}

}
