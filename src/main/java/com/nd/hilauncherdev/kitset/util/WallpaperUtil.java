package com.nd.hilauncherdev.kitset.util;

/**
 * 壁纸路径
 */
public class WallpaperUtil {

	/** 默认壁纸文件 */
	public static String getDefaultWallpaperPath() {
		return PathUtil.getWallpaperDir() + "/default_wallpaper.jpg";
	}
}
