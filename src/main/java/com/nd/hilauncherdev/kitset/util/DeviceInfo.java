package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * root 权限与以 root 执行的命令
 */
public class DeviceInfo {

	private static final String ND_JAR = "nd.jar";

	/** 系统中有 su */
	public static boolean isRooted() {
		return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}

	public static boolean isRooted(Context context) {
		return isRooted();
	}

	public static boolean hasRootAccess() {
		return isRooted();
	}

	public static boolean hasRootAccess(Context context) {
		return isRooted();
	}

	public static boolean hasRootPermission(Context context) {
		return isRooted();
	}

	/** 需 root 的功能是否可用 */
	public static boolean isAvailable() {
		return isRooted();
	}

	public static boolean isSupported() {
		return isRooted();
	}

	public static boolean isCompatibleDevice() {
		return isRooted();
	}

	/** 有 root 时用深度内存清理 */
	public static boolean isMemoryCleanerSupported() {
		return isRooted();
	}

	public static boolean useMemoryCleaner() {
		return isRooted();
	}

	/** 应用数据目录 */
	public static String getAppDirPath(Context context) {
		return context.getApplicationInfo().dataDir;
	}

	/** 把 assets 中的 nd.jar 复制到 files 目录，供 app_process 调用 */
	public static boolean copyNdJar(Context context) {
		File jar = new File(context.getFilesDir(), ND_JAR);
		return jar.exists() || FileUtils.copyAssetFile(context, ND_JAR, context.getFilesDir().getAbsolutePath(), ND_JAR);
	}

	/** 以 su 启动 shell 并逐行写入命令，失败为 null */
	public static Process runAsRoot(String[] lines) {
		try {
			Process process = Runtime.getRuntime().exec("su");
			OutputStream out = process.getOutputStream();
			for (String line : lines) {
				out.write(line.getBytes());
			}
			out.flush();
			out.close();
			return process;
		} catch (IOException e) {
			return null;
		}
	}

	public static Process exec(String... lines) {
		return runAsRoot(lines);
	}

	public static Process execShell(String... lines) {
		return runAsRoot(lines);
	}

	public static Process runShellCommands(String... lines) {
		return runAsRoot(lines);
	}

	/** 结束应用的后台进程 */
	public static boolean killApp(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
		return true;
	}
}
