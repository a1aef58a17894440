package com.nd.hilauncherdev.kitset.util;

import android.graphics.Color;

/**
 * 颜色换算
 */
public class ColorUtil {

	/** 反色，透明度为 alpha；用作文字阴影色 */
	public static int invertColor(int alpha, int color) {
		return Color.argb(alpha, 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}

	public static int getShadowColor(int alpha, int color) {
		return invertColor(alpha, color);
	}

	/** 改变颜色透明度 */
	public static int applyAlpha(int color, int alpha) {
		return (color & 0x00FFFFFF) | (alpha << 24);
	}

	public static int withAlpha(int alpha, int color) {
		return applyAlpha(color, alpha);
	}

	/** 解析 #RRGGBB 或 #AARRGGBB，格式不对时抛出 IllegalArgumentException */
	public static int parseColorStrict(String color) {
		return Color.parseColor(color);
	}

	/** 解析 #RRGGBB 或 #AARRGGBB，为空或格式不对时返回 defaultColor */
	public static int parseColorOrDefault(String color, int defaultColor) {
		try {
			return Color.parseColor(color);
		} catch (RuntimeException e) {
			return defaultColor;
		}
	}

	/** 颜色串转为 0~1 的 r、g、b */
	public static float[] toRgbFloats(String color) {
		int c = Color.parseColor(color);
		return new float[] {Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f};
	}
}
