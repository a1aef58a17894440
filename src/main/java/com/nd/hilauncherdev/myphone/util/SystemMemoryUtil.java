package com.nd.hilauncherdev.myphone.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.ProcessWhiteList;
import com.nd.hilauncherdev.safecenter.manager.AppSafetyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMemoryUtil {

	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	public static final int STATE_ENABLED = 1;
	public static final int STATE_DISABLED = 0;
	public static final String PKG_LAUNCHER = "com.nd.android.ilauncher";
	public static final String PKG_SMARTHOME = "com.nd.android.smarthome";
	public static final String PKG_SHORTCUT_SLOT = "com.nd.shortcut.shortcutslot";
	public static final String PKG_SYSTEM_UI = "com.android.systemui";
	public static final String PKG_FLASHLIGHT = "com.nd.android.widget.pandahome.flashlight";
	/**
	 * Android importance numbers grow as a process gets less important. 200 is IMPORTANCE_VISIBLE,
	 * so only foreground-level processes fall below this cutoff.
	 */
	public static final int IMPORTANCE_CUTOFF = 200;
	public static final String ACTION_CLEANER = "com.nd.pandahome.cleaner";

	private static final String MEMINFO_PATH = "/proc/meminfo";
	private static final String LOG_TAG = "SystemMemoryUtil";
	private static SystemMemoryUtil instance;
	private Context context;
	private PackageManager packageManager;
	private ActivityManager activityManager;
	/**
	 * -1 means not read yet. A failed read leaves it at -1, so the next call tries again.
	 */
	private int totalMemoryCache = -1;

	private SystemMemoryUtil(Context context) {
		this.context = context;
		this.packageManager = context.getApplicationContext()
				.getPackageManager();
		this.activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * The application context is kept, so an Activity passed in is not held by the static
	 * instance.
	 */
	public static SystemMemoryUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SystemMemoryUtil(context.getApplicationContext());
		}
		return instance;
	}

	public int getAvailableMemory() {
		int result = 0;
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		if (activityManager != null) {
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes and the result is whole MB. For example, 1610612736 / 1024 /
			// 1024 = 1536.
			result = (int) (mi.availMem / 1024 / 1024);
		}
		return result;
	}

	public int getTotalMemory() {
		if (totalMemoryCache != -1) {
			return totalMemoryCache;
		}
		Log.d(LOG_TAG, "getTotalMemo");
		File memInfoFile = new File(MEMINFO_PATH);
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(
					new FileInputStream(memInfoFile)));
			String lineStr = "";
			while ((lineStr = bufferedReader.readLine()) != null) {
				if (lineStr.toLowerCase().indexOf("memtotal") != -1) {
					break;
				}
			}
			bufferedReader.close();
			if (lineStr != null) {
				// Strips every non-digit. "MemTotal:  2048000 kB" becomes "2048000", which / 1024
				// gives 2000 MB.
				lineStr = lineStr.replaceAll("\\D*", "").trim();
			}
			totalMemoryCache = Integer.parseInt(lineStr) / 1024;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return totalMemoryCache;
	}

	/**
	 * 获取系统内存状态
	 * 
	 * @param mContext
	 *            上下文环境
	 * @return x[0] 表示当前内存使用了多少M，x[1]表示有多少程序正在运行
	 */
	public int[] getMemoryStatus(Context mContext) {
		int[] x = new int[2];
		if (activityManager != null) {
			List<ActivityManager.RunningAppProcessInfo> processList = activityManager
					.getRunningAppProcesses();
			int leftSystemMemory = getAvailableMemory();
			int totalSystemMemory = getTotalMemory();
			// Used memory in MB is total minus available, both from the methods above.
			x[0] = totalSystemMemory - leftSystemMemory;
			if (processList != null) {
				x[1] = processList.size();
			}
		}

		return x;
	}

	/**
	 * 杀进程
	 */
	public int cleanProcesses(boolean sendBroadcast) {
		// With root, processes at or above the cutoff are ended through nd.jar. Without root, only
		// the package-level kill APIs are used.
		if (DeviceInfo.hasRootAccess(context)) {
			return cleanBackgroundProcesses(sendBroadcast);
		} else {
			return killRunningProcesses(sendBroadcast);
		}
	}

	/**
	 * 杀进程
	 */
	public int killRunningProcesses(boolean sendBroadcast) {
		int releaseCount = 0;
		try {
			List<ActivityManager.RunningAppProcessInfo> procList = activityManager
					.getRunningAppProcesses();
			Map<String, Boolean> stateMap = ProcessWhiteList.getInstance(context).getStateMap();
			Map<String, ApplicationInfo> killableApps = getKillableApps(
					context, stateMap);
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				// The key must match the one built in getKillableApps, uid followed by process
				// name. Only the main process of each app matches.
				ApplicationInfo applicationInfo = killableApps.get(procInfo.uid
						+ procInfo.processName);
				if (applicationInfo == null) {
					continue;
				}
				android.os.Process.killProcess(procInfo.pid);
				// killBackgroundProcesses exists from API 8. Older systems only have
				// restartPackage.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
					activityManager.restartPackage(applicationInfo.packageName);
				} else {
					activityManager
							.killBackgroundProcesses(applicationInfo.packageName);
				}
				// Every matched process is killed, but only those at or above the cutoff are
				// counted.
				if (procInfo.importance >= IMPORTANCE_CUTOFF) {
					releaseCount += 1;
				}
			}
			if (sendBroadcast) {
				context.sendBroadcast(new Intent(ACTION_CLEANER));
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return releaseCount;
	}

	// 重要性不低于阈值的进程通过 nd.jar 结束，其余的结束后台进程
	public int cleanBackgroundProcesses(boolean sendBroadcast) {
		int releaseCount = 0;
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager
				.getRunningAppProcesses();
		Map<String, Boolean> stateMap = ProcessWhiteList.getInstance(context).getStateMap();
		Map<String, ApplicationInfo> killableApps = getKillableApps(context,
				stateMap);
		for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
			ApplicationInfo applicationInfo = killableApps.get(procInfo.uid
					+ procInfo.processName);
			if (applicationInfo == null) {
				continue;
			}
			if (procInfo.importance >= IMPORTANCE_CUTOFF) {
				killProcessAsRoot(applicationInfo.packageName);
				releaseCount += 1;
				continue;
			}
			killBackgroundProcess(applicationInfo.packageName);
		}
		if (sendBroadcast) {
			context.sendBroadcast(new Intent(ACTION_CLEANER));
		}
		return releaseCount;
	}

	/**
	 * If a root shell is started, it is always destroyed before this method returns.
	 */
	public void killProcessAsRoot(String packageName) {
		Process process = null;
		try {
			AppSafetyManager.copyJarIfNeeded(context);
			String cmdLines[] = {
					"export LD_LIBRARY_PATH=/vendor/lib:/system/lib\n",
					"export CLASSPATH=" + AppSafetyManager.getPackageDataDir(context) + "/files/nd.jar\n",
					"exec /system/bin/app_process /system/bin com.nd.jar.Nd kill " + packageName + "\n", "exit\n" };
			process = DeviceInfo.runAsRoot(cmdLines);
			if (process == null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				try {
					process.destroy();
				} catch (Exception e) {
				}
			}
		}
	}

	public void killBackgroundProcess(String packageName) {
		if (packageName == null || packageName.equals("")
				|| activityManager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			activityManager.restartPackage(packageName);
		} else {
			activityManager.killBackgroundProcesses(packageName);
		}
	}

	/**
	 * Leaves out packages whose white-list state is true, this app itself, and the fixed launcher
	 * and system UI packages.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, ApplicationInfo> getKillableApps(Context mContext,
			Map<String, Boolean> stateMap) {
		List<PackageInfo> packages = packageManager
				.getInstalledPackages(0);
		Map<String, ApplicationInfo> result = new HashMap<String, ApplicationInfo>();
		String ownPackageName = mContext.getApplicationContext()
				.getPackageName();
		for (PackageInfo info : packages) {
			if (stateMap.get(info.packageName) != null
					&& stateMap.get(info.packageName)) {
				continue;
			}
			if (info.packageName.equals(ownPackageName)
					|| info.packageName.equals(PKG_LAUNCHER)
					|| info.packageName.equals(PKG_SMARTHOME)
					|| info.packageName.equals(PKG_SHORTCUT_SLOT)
					|| info.packageName.equals(PKG_SYSTEM_UI)
					|| info.packageName.equals(PKG_FLASHLIGHT)) {
				Log.e(LOG_TAG, info.packageName);
				continue;
			}
			// For example, uid 10057 with process "a.b" gives the key "10057a.b".
			result.put(info.applicationInfo.uid + info.applicationInfo.processName,info.applicationInfo);
		}
		return result;
	}
}
