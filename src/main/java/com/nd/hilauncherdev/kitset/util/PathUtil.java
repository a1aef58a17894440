package com.nd.hilauncherdev.kitset.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 壁纸、滤镜与下载目录，以及设置壁纸
 */
public class PathUtil {

	private static final int MAX_WALLPAPER_WIDTH = 720;

	public static String getWallpaperDir() {
		return AppContext.getBaseDir() + "/myphone/wallpaper/Pictures";
	}

	public static String getCustomImageDir() {
		return AppContext.getBaseDir() + "/myphone/wallpaper/Custom";
	}

	public static String getFilterDir() {
		return AppContext.getBaseDir() + "/myphone/filter";
	}

	public static String getFiltersDir() {
		return getFilterDir();
	}

	/** 下载的滤镜存在滤镜目录, 预览页在那里找它 */
	public static String getDownloadDir() {
		return getFilterDir();
	}

	/** 屏幕宽高按宽度不超过 720 等比缩小 */
	public static int[] getScaledSize(int width, int height) {
		if (width <= MAX_WALLPAPER_WIDTH) {
			return new int[] {width, height};
		}
		return new int[] {MAX_WALLPAPER_WIDTH, height * MAX_WALLPAPER_WIDTH / width};
	}

	/** 以文件设置系统壁纸; false when the file cannot be read */
	public static boolean applyWallpaper(Context context, String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			WallpaperManager.getInstance(context).setStream(in);
			return true;
		} catch (IOException e) {
			Log.w("PathUtil", "set wallpaper failed: " + path, e);
			return false;
		} finally {
			FileUtils.closeQuietly(in);
		}
	}

	/** 以字体文件作桌面字体（FontUtils 读取）；空路径恢复系统字体 */
	public static void applyFontStyle(Context context, String fontPath) {
		SettingsPreference.getInstance().setFontStyle(fontPath);
	}
}
