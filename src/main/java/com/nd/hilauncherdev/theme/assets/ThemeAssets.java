package com.nd.hilauncherdev.theme.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * 桌面自带的主题图标: 图标名为主题键的小写形式, 其中的'|'、'/'和'.'换成'_'
 */
public class ThemeAssets {

	/**
	 * 桌面自带的key的图标, 没有时为null
	 */
	public static Drawable getDrawable(Context context, String key) {
		if (key == null) {
			return null;
		}
		String name = key.toLowerCase(Locale.US).replace('|', '_').replace('/', '_').replace('.', '_');
		int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (resId == 0) {
			return null;
		}
		try {
			return context.getResources().getDrawable(resId);
		} catch (Exception e) {
			return null;
		}
	}
}
