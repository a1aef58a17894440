package com.dalneno.base.android.mob;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * 日志输出工具类
 */

public class MLog {

	// 各日志开关的总开关
	public static final boolean debug = false;
	/**
	 * HTTP logging is on regardless of debug; the other flags follow debug.
	 */
	public static final boolean log_http = true;
	/**
	 * These flags do not gate the methods below, which always log. Callers check the flags
	 * themselves.
	 */
	public static final boolean log_multiple_task = debug || false;
	public static final boolean log_tracker = debug || false;
	public static final boolean log_address = debug || false;
	public static final boolean log_cache_item = debug || false;
	public static final boolean log_deltaUpdate = debug || false;
	public static final boolean log_download_app = debug || false;
	public static final boolean log_oper = debug || false;
	
	public static final boolean debug_host_bind_switch =debug ||  false;
	public static final boolean debugSStates = false;
	public static final boolean debugSModule = false;

	/**
	 * LOG_V
	 * 
	 * @param tag
	 *            TAG 常量 用与快速定位日志位置
	 * @param msg
	 *            msg 日志信息
	 */
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	/**
	 * LOG_V
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            string format: msg
	 * @param obs
	 *            format para
	 */
	public static void v(String tag, String msg, Object... obs) {
		// Locale.ENGLISH keeps numbers independent of the device locale: %.1f of 1.5 always prints
		// "1.5", never "1,5". A format that does not match its arguments throws to the caller.
		Log.v(tag, String.format(Locale.ENGLISH, msg, obs));
	}

	/**
	 * LOG_I
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            msg
	 */
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * LOG_W
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            msg
	 */
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	/**
	 * LOG_E
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            msg
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * LOG_D
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            msg
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * LOG_D
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            string format: msg
	 * @param obs
	 *            format para
	 */
	public static void d(String tag, String msg, Object... obs) {
		Log.d(tag, String.format(Locale.ENGLISH, msg, obs));
	}

	/**
	 * LOG_E
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            string format: msg
	 * @param obs
	 *            format para
	 */
	public static void e(String tag, String msg, Object... obs) {
		Log.e(tag, String.format(Locale.ENGLISH, msg, obs));
	}

	/**
	 * LOG_I，以 debug 级别输出
	 * 
	 * @param tag
	 *            tag
	 * @param msg
	 *            string format: msg
	 * @param obs
	 *            format para
	 */
	public static void i(String tag, String msg, Object... obs) {
		// Despite its name, this overload logs at debug level.
		Log.d(tag, String.format(Locale.ENGLISH, msg, obs));
	}

	public static void dsmodule(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void dstates(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 输出日志到文件
	 * 
	 */
	private static void logToFile(String tag, String msg) {
		// Appends to push_log.txt under the root path name on external storage, and needs
		// AMApplication.getInstance to be set. When storage is not mounted, it logs to logcat
		// instead.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ AMApplication.getInstance().getContextRootPathName()
					+ File.separator + "push_log.txt");
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(
						new FileOutputStream(file, true));
				// Written as UTF-8 with no separator added, so callers supply their own line
				// breaks.
				bos.write(msg.getBytes("utf8"));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.d(tag, msg);
		}
	}
}
