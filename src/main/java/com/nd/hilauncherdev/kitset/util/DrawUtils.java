package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DrawUtils {

	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
