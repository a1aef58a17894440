package com.nd.hilauncherdev.myphone.mycleaner.util;

import android.app.ActivityManager;

import java.util.List;

/**
 * 运行中的进程
 */
public class ProcessScanner {

	/**
	 * The running app processes (RunningAppProcessInfo), or null when the system gives none.
	 */
	public static List getRunningProcesses(ActivityManager activityManager) {
		return activityManager.getRunningAppProcesses();
	}
}
