package com.nd.hilauncherdev.kitset.util.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache that each installed app keeps on the shared storage (Android/data/PACKAGE/cache),
 * by package name, as a readable size; apps with none are left out.
 */
public class CacheSizeLoader {

	public static Map load(Context context) {
		Map sizes = new HashMap();
		File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
		List apps = context.getPackageManager().getInstalledApplications(0);
		for (int i = 0; i < apps.size(); i++) {
			String packageName = ((ApplicationInfo) apps.get(i)).packageName;
			long size = sizeOf(new File(new File(dataDir, packageName), "cache"));
			if (size > 0) {
				sizes.put(packageName, Formatter.formatFileSize(context, size));
			}
		}
		return sizes;
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}
}
