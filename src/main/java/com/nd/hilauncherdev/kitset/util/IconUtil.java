package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图标尺寸
 */
public class IconUtil {

	/** 缩放到图标大小；null 原样返回 */
	public static Drawable resize(Drawable drawable, Context context) {
		if (drawable == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), BitmapUtil2.createIconBitmap(drawable, context));
	}
}
