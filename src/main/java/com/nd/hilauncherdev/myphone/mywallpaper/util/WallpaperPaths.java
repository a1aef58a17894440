package com.nd.hilauncherdev.myphone.mywallpaper.util;

import com.nd.hilauncherdev.kitset.util.PathUtil;

import java.io.File;

/**
 * 我的壁纸的目录
 */
public class WallpaperPaths {

	/**
	 * 保存壁纸的目录, 即本地壁纸目录; 不存在时先建好
	 */
	public static String getSavedWallpaperDir() {
		String dir = PathUtil.getWallpaperDir();
		new File(dir).mkdirs();
		return dir;
	}
}
