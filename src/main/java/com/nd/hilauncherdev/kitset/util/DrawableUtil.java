package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable 与图标的转换
 */
public class DrawableUtil {

	public static Bitmap createIconBitmap(Drawable drawable, Context context) {
		return BitmapUtil2.processIcon(BitmapUtil2.createIconBitmap(drawable, context), context);
	}

	public static Bitmap loadDrawableBitmap(Drawable drawable, Context context) {
		return createIconBitmap(drawable, context);
	}

	public static Drawable createIcon(Drawable drawable, Context context) {
		return new BitmapDrawable(context.getResources(), createIconBitmap(drawable, context));
	}

	/** 缩放到图标大小；null 原样返回 */
	public static Drawable adjust(Drawable drawable, Context context) {
		return drawable == null ? null : new BitmapDrawable(context.getResources(), BitmapUtil2.createIconBitmap(drawable, context));
	}

	public static Drawable toIconDrawable(Drawable drawable, Context context) {
		return createIcon(drawable, context);
	}

	public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
		return BitmapUtil2.createIconBitmap(drawable, context);
	}

	public static Bitmap toBitmap(Drawable drawable, Context context) {
		return BitmapUtil2.createIconBitmap(drawable, context);
	}

	public static Bitmap toBitmap(Drawable drawable) {
		return BitmapUtils.drawableToBitmap(drawable);
	}

	public static Drawable getDefaultIcon(Resources res) {
		return res.getDrawable(android.R.drawable.sym_def_app_icon);
	}

	/** 不小于 n 的最小 2 的幂 */
	public static int toTextureSize(int n) {
		int size = 1;
		while (size < n) {
			size <<= 1;
		}
		return size;
	}
}
