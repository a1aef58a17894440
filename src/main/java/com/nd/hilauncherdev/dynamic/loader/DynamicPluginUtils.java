package com.nd.hilauncherdev.dynamic.loader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageParser;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.myphone.common.PluginInfo;
import com.nd.hilauncherdev.myphone.common.TransferCallback;
import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 动态插件工具：插件的安装（放置插件文件、解出 so 库、记录版本）、卸载、目录和包信息。
 * An installed plugin is recorded as "versionCode|md5", the md5 being taken the way PluginUtils
 * checks it; inner plugins ship in the launcher's assets under their file name.
 */
public class DynamicPluginUtils {
	private static final String PREFS_NAME = "dynamic_plugins";
	private static final String SEPARATOR = "|";

	// ---- package information ----

	public static PackageParser.Package parsePackage(String apkPath) {
		try {
			return new PackageParser().parsePackage(new File(apkPath), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The activity declared for the MAIN action, else the first activity; null without any.
	 */
	public static String getMainActivityName(PackageParser.Package pkg) {
		if (pkg.activities.isEmpty()) {
			return null;
		}
		for (PackageParser.Activity activity : pkg.activities) {
			for (PackageParser.ActivityIntentInfo filter : activity.intents) {
				if (filter.hasAction(Intent.ACTION_MAIN)) {
					return activity.className;
				}
			}
		}
		return pkg.activities.get(0).className;
	}

	public static String getDefaultActivityName(PackageParser.Package pkg) {
		return getMainActivityName(pkg);
	}

	/**
	 * The first receiver whose filters take the intent's action; null when none does.
	 */
	public static String getReceiverClassName(Intent intent, PackageParser.Package pkg) {
		if (pkg != null) {
			for (PackageParser.Activity receiver : pkg.receivers) {
				for (PackageParser.ActivityIntentInfo filter : receiver.intents) {
					if (filter.hasAction(intent.getAction())) {
						return receiver.className;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Plugin files are named after their package: "a.b.c.jar" belongs to "a.b.c".
	 */
	public static String getPackageNameByFileName(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}

	public static String getPluginPackageName(String fileName) {
		return getPackageNameByFileName(fileName);
	}

	public static String getPluginPath(PluginInfo info) {
		return AppContext.PLUGIN_DIR + info.file;
	}

	// ---- directories ----

	/**
	 * Where the plugin's optimized dex goes; created when missing.
	 */
	public static String getDexOptPath(Context context, String pkg) {
		return pluginDir(context, "plugin_dex", pkg);
	}

	public static String getDexOutputDir(Context context, String pkg) {
		return getDexOptPath(context, pkg);
	}

	public static String getOptimizedDir(Context context, String pkg) {
		return getDexOptPath(context, pkg);
	}

	public static String getOptimizedDirectory(Context context, String pkg) {
		return getDexOptPath(context, pkg);
	}

	/**
	 * Where the plugin's native libraries are unpacked; created when missing.
	 */
	public static String getLibPath(Context context, String pkg) {
		return pluginDir(context, "plugin_lib", pkg);
	}

	public static String getLibraryPath(Context context, String pkg) {
		return getLibPath(context, pkg);
	}

	public static String getLibraryDir(Context context, String pkg) {
		return getLibPath(context, pkg);
	}

	public static String getLibraryDirectory(Context context, String pkg) {
		return getLibPath(context, pkg);
	}

	private static String pluginDir(Context context, String name, String pkg) {
		File dir = new File(context.getDir(name, Context.MODE_PRIVATE), pkg);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	// ---- versions ----

	/**
	 * "versionCode|md5" of the installed plugin, or "" when it is not installed.
	 */
	public static String getPluginVersionInfo(Context context, String pkg) {
		return prefs(context).getString(pkg, "");
	}

	public static String getPluginInfo(Context context, String pkg) {
		return getPluginVersionInfo(context, pkg);
	}

	public static int getPluginVersion(String versionInfo) {
		return parseVersionCode(versionInfo);
	}

	/**
	 * -1 when the record holds no version code.
	 */
	public static int parseVersionCode(String versionInfo) {
		try {
			int end = versionInfo.indexOf(SEPARATOR);
			return Integer.parseInt(end < 0 ? versionInfo : versionInfo.substring(0, end));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * "" when the record holds no md5.
	 */
	public static String parseMd5(String versionInfo) {
		int start = versionInfo == null ? -1 : versionInfo.indexOf(SEPARATOR);
		return start < 0 ? "" : versionInfo.substring(start + 1);
	}

	public static boolean isPluginInstalled(Context context, String pkg) {
		return prefs(context).contains(pkg);
	}

	public static boolean isPluginLoaded(Context context, String pkg) {
		return isPluginInstalled(context, pkg);
	}

	// ---- install and remove ----

	/**
	 * Installs the plugin file already placed in the type's folder.
	 */
	public static void installPlugin(Context context, WidgetType type, String pkg, String fileName,
			TransferCallback listener) {
		install(context, pkg, type.getBaseDir() + fileName, listener);
	}

	public static void installOuterPlugin(Context context, WidgetType type, String fileName, TransferCallback listener) {
		installPlugin(context, type, getPackageNameByFileName(fileName), fileName, listener);
	}

	/**
	 * Copies the plugin shipped in the launcher's assets into the type's folder and installs it.
	 */
	public static void installInnerPlugin(Context context, WidgetType type, WidgetPositionType positionType,
			String pkg, String fileName, TransferCallback listener) {
		String path = type.getBaseDir() + fileName;
		try {
			copy(context.getAssets().open(fileName), path);
		} catch (IOException e) {
			e.printStackTrace();
			failed(context, listener);
			return;
		}
		install(context, pkg, path, listener);
	}

	public static void downloadPlugin(Context context, WidgetType type, String pkg, String fileName,
			TransferCallback listener) {
		installInnerPlugin(context, type, WidgetPositionType.OFFLINE_TYPE, pkg, fileName, listener);
	}

	/**
	 * Offline plugins come from the assets, the others from the type's folder; the listener
	 * hears onComplete once the plugin is in place.
	 */
	public static void preparePlugin(Context context, WidgetType type, WidgetPositionType positionType, String pkg,
			String fileName, TransferCallback listener) {
		if (positionType == WidgetPositionType.OFFLINE_TYPE) {
			installInnerPlugin(context, type, positionType, pkg, fileName, listener);
		} else {
			installOuterPlugin(context, type, fileName, listener);
		}
		if (listener != null && isPluginInstalled(context, getPackageNameByFileName(fileName))) {
			listener.onComplete(context);
		}
	}

	public static boolean enableWidgetPlugin(Context context, WidgetType type, WidgetPositionType positionType,
			String fileName, String pkg, TransferCallback listener) {
		preparePlugin(context, type, positionType, pkg, pkg + ".jar", listener);
		return isPluginInstalled(context, pkg);
	}

	/**
	 * Installs a plugin apk from the download folder; false when that fails.
	 */
	public static boolean loadPlugin(Context context, WidgetType type, String apkName, TransferCallback listener) {
		String pkg = getPackageNameByFileName(apkName);
		try {
			copy(new FileInputStream(LauncherImageUtil.DOWNLOAD_DIR + apkName), type.getBaseDir() + apkName);
		} catch (IOException e) {
			e.printStackTrace();
			failed(context, listener);
			return false;
		}
		install(context, pkg, type.getBaseDir() + apkName, listener);
		return isPluginInstalled(context, pkg);
	}

	/**
	 * Forgets the installed plugin and its unpacked files; the plugin file itself stays.
	 */
	public static void unloadPlugin(Context context, String pkg) {
		prefs(context).edit().remove(pkg).commit();
		deleteDir(new File(getDexOptPath(context, pkg)));
		deleteDir(new File(getLibPath(context, pkg)));
	}

	public static void removePlugin(Context context, String pkg) {
		unloadPlugin(context, pkg);
	}

	/**
	 * The plugin file has gone: its record goes too, so the next start installs it again. Without
	 * a package (a loader reads it from the very file that is gone) it is the file's name.
	 */
	public static void onPluginSrcNotFound(Context context, String dexPath, String pkg) {
		PluginContext.removePlugin(dexPath);
		unloadPlugin(context, pkg != null ? pkg : getPackageNameByFileName(new File(dexPath).getName()));
	}

	public static void handlePluginSrcNotFound(Context context, String dexPath, String pkg) {
		onPluginSrcNotFound(context, dexPath, pkg);
	}

	private static void install(Context context, String pkg, String path, TransferCallback listener) {
		File file = new File(path);
		if (listener != null) {
			listener.onStart(context);
		}
		PackageParser.Package parsed = file.exists() ? parsePackage(path) : null;
		if (parsed == null) {
			failed(context, listener);
			return;
		}
		PluginContext.removePlugin(path);
		try {
			extractLibraries(path, getLibPath(context, pkg));
		} catch (IOException e) {
			e.printStackTrace();
			failed(context, listener);
			return;
		}
		String md5 = HashUtil.getFileHash(path);
		prefs(context).edit().putString(pkg, parsed.mVersionCode + SEPARATOR + md5).commit();
	}

	/**
	 * Unpacks lib/<abi>/*.so from the plugin file, flat, into the library folder.
	 */
	private static void extractLibraries(String path, String libDir) throws IOException {
		ZipFile zip = new ZipFile(path);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();
				if (!entry.isDirectory() && name.startsWith("lib/") && name.endsWith(".so")) {
					copy(zip.getInputStream(entry), libDir + File.separator + name.substring(name.lastIndexOf('/') + 1));
				}
			}
		} finally {
			zip.close();
		}
	}

	private static void copy(InputStream in, String target) throws IOException {
		File file = new File(target);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteDir(f);
			}
		}
		dir.delete();
	}

	private static void failed(Context context, TransferCallback listener) {
		if (listener != null) {
			listener.onFailed(context, -1);
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
