/*
 * Finds the calling process's name by matching its pid against the running app processes,
 * returning the first match or the initial empty value when none matches.
 */
package com.dalneno.android.launcher91.louterlib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;

public class ProcessUtil {

	public static String getCurrentProcessName(Context ctx) {
		String processName = "";
		int pid = android.os.Process.myPid();

		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo process;
		Iterator iterator = manager.getRunningAppProcesses().iterator();

		while (iterator.hasNext()) {
			process = (ActivityManager.RunningAppProcessInfo) iterator.next();
			if (pid == process.pid) {
				return process.processName;
			}
		}

		return processName;
	}
}
