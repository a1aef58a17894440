package com.nd.hilauncherdev.kitset.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;

/**
 * 备份还原所用的文件操作
 */
public class FileUtil {

	public static boolean prepareDirectory(String dir) {
		return FileUtils.createDir(dir);
	}

	public static void clearDirectory(String dir) {
		FileUtils.cleanDir(dir);
	}

	public static boolean copyDirectory(String from, String to) {
		return FileUtils.copyDir(from, to);
	}

	public static boolean copyFile(String from, String to) {
		return FileUtils.copyFile(from, to);
	}

	public static boolean delete(String path) {
		return FileUtils.delete(path);
	}

	/** 删除目录下符合 filter 的文件 */
	public static void deleteFiles(String dir, FilenameFilter filter) {
		File[] files = new File(dir).listFiles(filter);
		if (files != null) {
			for (File f : files) {
				FileUtils.delete(f.getAbsolutePath());
			}
		}
	}

	public static boolean renameFile(String from, String to) {
		return FileUtils.renameFile(from, to);
	}

	public static boolean saveBitmap(String dir, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
		return FileUtils.saveBitmap(dir, name, bitmap, format);
	}

	public static boolean saveStream(InputStream in, String path) {
		return FileUtils.copyStream(in, path);
	}
}
