package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 内存清理：结束其他应用的后台进程，并读取系统内存（单位 MB）
 */
public class MemoryCleaner {

	private static MemoryCleaner instance;

	private final Context context;

	private final ActivityManager am;

	private MemoryCleaner(Context context) {
		this.context = context.getApplicationContext();
		this.am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public static synchronized MemoryCleaner getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryCleaner(context);
		}
		return instance;
	}

	private ActivityManager.MemoryInfo memoryInfo() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}

	public int getTotalMemory() {
		return (int) (memoryInfo().totalMem / 1024 / 1024);
	}

	public int getAvailableMemory() {
		return (int) (memoryInfo().availMem / 1024 / 1024);
	}

	public int getAvailMemory() {
		return getAvailableMemory();
	}

	public int getFreeMemory() {
		return getAvailableMemory();
	}

	public int getUsedMemory() {
		return getTotalMemory() - getAvailableMemory();
	}

	/** {可用, 总共} */
	public int[] getMemoryInfo(Context context) {
		return new int[] {getAvailableMemory(), getTotalMemory()};
	}

	/** {已用, 总共} */
	public int[] getMemoryStatus(Context context) {
		return new int[] {getUsedMemory(), getTotalMemory()};
	}

	/**
	 * 结束其他应用的进程；includeServices 为假时只结束后台与空进程
	 */
	/**
	 * Ends the background processes above the importance limit, but not the apps locked on the
	 * clean white list; returns how many it ended.
	 */
	public int cleanMemory(boolean includeServices) {
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return 0;
		}
		int limit = includeServices ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		Map<String, Boolean> locked = LockedAppManager.getInstance(context).getLockedApps();
		int killed = 0;
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (p.importance < limit || p.pkgList == null) {
				continue;
			}
			boolean ended = false;
			for (String pkg : p.pkgList) {
				if (!pkg.equals(context.getPackageName()) && !locked.containsKey(pkg)) {
					am.killBackgroundProcesses(pkg);
					ended = true;
				}
			}
			if (ended) {
				killed++;
			}
		}
		return killed;
	}

	/** 结束指定应用的后台进程 */
	public void killApp(String packageName) {
		am.killBackgroundProcesses(packageName);
	}

	public void clean(boolean includeServices) {
		cleanMemory(includeServices);
	}

	public void setCleanEnabled(boolean includeServices) {
		cleanMemory(includeServices);
	}

	public void setCleaningEnabled(boolean includeServices) {
		cleanMemory(includeServices);
	}

	public void setKillProcesses(boolean includeServices) {
		cleanMemory(includeServices);
	}
}
