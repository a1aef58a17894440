package com.nd.hilauncherdev.kitset.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

import java.io.File;

/**
 * 桌面字体：设置中选用的字体文件，未选用时为系统字体
 */
public class FontUtils {

	private static String loadedPath;

	private static Typeface typeface;

	/** 当前字体，未选用或文件不在时为 null */
	public static synchronized Typeface getTypeface() {
		String path = SettingsPreference.getInstance().getFontStyle();
		if (StringUtils.isEmpty(path) || !new File(path).isFile()) {
			loadedPath = null;
			typeface = null;
		} else if (!path.equals(loadedPath)) {
			typeface = Typeface.createFromFile(path);
			loadedPath = path;
		}
		return typeface;
	}

	/** 给画笔设上当前字体 */
	public static void applyFont(Paint paint) {
		paint.setTypeface(getTypeface());
	}

	public static void applyTypeface(Paint paint) {
		applyFont(paint);
	}

	public static void applyTextFont(Paint paint) {
		applyFont(paint);
	}

	public static void applyPaint(Paint paint) {
		applyFont(paint);
	}

	public static void setupPaint(Paint paint) {
		applyFont(paint);
	}

	public static void setupPaintFont(Paint paint) {
		applyFont(paint);
	}

	public static void applyDefaultFont(Paint paint) {
		applyFont(paint);
	}
}
