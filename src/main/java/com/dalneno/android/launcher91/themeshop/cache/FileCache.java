/*
 * Stores and reads text cache files, one per integer ID, in a ts_cache directory under the
 * launcher caches home. The static initializer creates that directory if it is missing and records
 * its absolute path. When that path is empty, cache does nothing and get returns null.
 */
package com.dalneno.android.launcher91.themeshop.cache;

import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * 描述：简单的缓存工具
 * 用以临时记录或者缓存链接地址信息
 */
public class FileCache {

	public static final String RELATIVE_PATH = "ts_cache";

	public static String PATH = null;

	static {
		File file = new File(LauncherConstants.CACHES_HOME, RELATIVE_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		PATH = file.getAbsolutePath();
	}

	/**
	 * 将目标内容写入指定缓存ID的文件中
     */
	public static void cache(int cacheID, String content) {
		if (!assertPath()) {
			return;
		}
		FileUtils.write(getCacheFileName(cacheID), content, false);
	}

	/**
	 * 获得缓存ID文件内容
     */
	public static String get(int cacheID) {
		if (!assertPath()) {
			return null;
		}
		return FileUtils.read(getCacheFileName(cacheID));
	}

	private static boolean assertPath() {
		return !TextUtils.isEmpty(PATH);
	}

	private static String getCacheFileName(int cacheID) {
		// For example, ID 42 maps to the file PATH/42.
		return PATH + File.separator + cacheID;
	}
}
