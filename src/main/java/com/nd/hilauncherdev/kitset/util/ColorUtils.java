package com.nd.hilauncherdev.kitset.util;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

/**
 * 图标变暗、拖动与蒙板所用的画笔和滤镜
 */
public class ColorUtils {

	private static final int DIM_ALPHA = 128;

	private static final int DRAG_ALPHA = 180;

	public static int getDimAlpha() {
		return DIM_ALPHA;
	}

	public static int getDragAlpha() {
		return DRAG_ALPHA;
	}

	/** 变暗 */
	public static ColorFilter getDimColorFilter() {
		return new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
	}

	/** 拖动时加亮 */
	public static ColorFilter getDragColorFilter() {
		return new PorterDuffColorFilter(0x40FFFFFF, PorterDuff.Mode.SRC_ATOP);
	}

	public static Paint getNormalPaint(int alpha) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(alpha);
		return paint;
	}

	public static Paint getAlphaPaint(int alpha) {
		return getNormalPaint(alpha);
	}

	public static Paint paintWithAlpha(int alpha) {
		return getNormalPaint(alpha);
	}

	/** 以蒙板裁剪已画内容 */
	public static Paint getMaskPaint(int alpha) {
		Paint paint = getNormalPaint(alpha);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		return paint;
	}
}
