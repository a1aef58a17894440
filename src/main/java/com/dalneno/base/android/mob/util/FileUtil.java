package com.dalneno.base.android.mob.util;

import android.os.Environment;
import android.os.StatFs;

import com.dalneno.base.android.mob.AMApplication;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 外部存储根目录，未挂载时为null
	 */
	public static String getStoreDir() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	/**
	 * 应用私有的文件目录
	 */
	public static String getPrivateStoreDir() {
		AMApplication app = AMApplication.getInstance();
		return app == null ? null : app.getFilesDir().getAbsolutePath();
	}

	public static boolean isPrivateStoreDir(String path) {
		String privateDir = getPrivateStoreDir();
		return path != null && privateDir != null && path.startsWith(privateDir);
	}

	/**
	 * 让其他应用也能读取该文件
	 */
	public static void changeFileDefaultPri(String path) {
		new File(path).setReadable(true, false);
	}

	/**
	 * 从path起逐级向上直到rootPath，让其他应用也能读取、进入这些目录
	 */
	public static void changeFileCurrentAndParentPri(String path, String rootPath) {
		File rootFile = new File(rootPath);
		for (File file = new File(path); file != null; file = file.getParentFile()) {
			file.setReadable(true, false);
			file.setExecutable(true, false);
			if (file.equals(rootFile)) {
				break;
			}
		}
	}

	public static boolean isPathCanWrite(String path) {
		File file = new File(path);
		return file.exists() && file.canWrite();
	}

	/**
	 * 创建文件所在的目录，返回目录是否可写
	 */
	public static boolean createPathCanWrite(File file) {
		File dir = file.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.canWrite();
	}

	/**
	 * 删除文件，是目录时连同其中内容一起删除
	 */
	public static void deleteFiles(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
			}
		}
		file.delete();
	}

	public static void deleteFileOrDir(String path) {
		deleteFiles(new File(path));
	}

	/**
	 * 路径所在存储的可用空间，字节；路径为null或不存在时为0
	 */
	public static long getSizeByPath(String path) {
		if (path == null || !new File(path).exists()) {
			return 0;
		}
		return new StatFs(path).getAvailableBytes();
	}

	/**
	 * 当前存储（外部存储，未挂载时为私有目录）是否还有needSize字节的空间
	 */
	public static boolean isCurrentStorageEnough(long needSize) {
		String dir = getStoreDir();
		if (dir == null) {
			dir = getPrivateStoreDir();
		}
		return getSizeByPath(dir) > needSize;
	}
}
