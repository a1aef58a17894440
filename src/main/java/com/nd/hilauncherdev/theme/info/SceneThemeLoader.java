package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * 取一个主题的资源. 资源按名字找: 目录主题在主题目录里按ThemeConstants的文件夹映射找文件,
 * apk主题取其包内同名的drawable; 默认主题没有自己的资源, 需要时退回桌面自身同名的drawable.
 */
public class SceneThemeLoader {

	private static final String[] PREVIEW_SUFFIXES = {".a", ".b", ".png", ".jpg"};

	private final Context context;

	private final ThemeBase theme;

	public SceneThemeLoader(Context context, ThemeBase theme) {
		this.context = context;
		this.theme = theme;
	}

	/**
	 * 预览图文件的路径, 先在主题目录的folder子目录下找, 再在主题目录下找; 没有时为null
	 */
	public String resolvePreviewPath(String name, String folder) {
		if (!theme.isCustomTheme()) {
			return null;
		}
		String[] dirs = {theme.getThemeDir() + folder + "/", theme.getThemeDir()};
		for (String dir : dirs) {
			for (String suffix : PREVIEW_SUFFIXES) {
				File file = new File(dir + name + suffix);
				if (file.exists()) {
					return file.getAbsolutePath();
				}
			}
		}
		return null;
	}

	/**
	 * 资源在主题目录中的文件路径; 不是目录主题或没有这个文件时为null
	 */
	public String resolvePath(String resName) {
		if (!theme.isCustomTheme() || theme.getType() == ThemeBase.TYPE_APK) {
			return null;
		}
		String folder = ThemeConstants.getFolder(resName);
		if (folder == null) {
			String icon = ThemeDrawableLoader.findDrawablePath(theme.getThemeDir(), resName, "icons", true, false);
			return icon != null ? icon : ThemeDrawableLoader.findDrawablePath(theme.getThemeDir(), resName, "", false, false);
		}
		return ThemeDrawableLoader.findDrawablePath(theme.getThemeDir(), resName, folder, true, false);
	}

	/**
	 * 主题中图标文件的路径, 没有时为null
	 */
	public String getIconPath(String iconName, String folder) {
		return resolvePath(iconName);
	}

	/**
	 * 主题里的图片
	 *
	 * @param useDefault 主题里没有时是否退回桌面自带的同名图片
	 */
	public Drawable getDrawable(String resName, boolean useDefault) {
		Drawable drawable = loadThemeDrawable(resName, false, false);
		if (drawable == null && useDefault) {
			drawable = getDefaultDrawable(resName);
		}
		return drawable;
	}

	/**
	 * 主题里的图片, 不退回桌面自带的
	 *
	 * @param preview 是否按预览图大小缩放
	 * @param scale   是否重画成位图
	 */
	public Drawable getDrawable(String resName, boolean preview, boolean scale) {
		return loadThemeDrawable(resName, preview, scale);
	}

	public Drawable getDrawable(String resName) {
		return getDrawable(resName, true);
	}

	private Drawable loadThemeDrawable(String resName, boolean preview, boolean scale) {
		if (resName == null || !theme.isCustomTheme()) {
			return null;
		}
		if (theme.getType() == ThemeBase.TYPE_APK) {
			try {
				Context themeContext = context.createPackageContext(theme.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
				Resources res = themeContext.getResources();
				int resId = res.getIdentifier(resName, "drawable", theme.getPackageName());
				return resId == 0 ? null : res.getDrawable(resId);
			} catch (Exception e) {
				return null;
			}
		}
		String path = resolvePath(resName);
		if (path == null) {
			return null;
		}
		return ThemeDrawableLoader.loadThemeDrawable(context, theme.getThemeDir(), path, preview, scale);
	}

	public Drawable loadDrawable(String resName) {
		return getDrawable(resName, true);
	}

	public Drawable loadDrawable(String resName, boolean useDefault) {
		return getDrawable(resName, useDefault);
	}

	/**
	 * 桌面自带的同名图片, 没有时为null
	 */
	public Drawable getDefaultDrawable(String resName) {
		if (resName == null) {
			return null;
		}
		int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
		if (resId == 0) {
			return null;
		}
		try {
			return context.getResources().getDrawable(resId);
		} catch (Exception e) {
			return null;
		}
	}

	public Drawable loadResource(String resName) {
		return getDefaultDrawable(resName);
	}

	public Drawable getDefaultResource(String resName) {
		return getDefaultDrawable(resName);
	}

	/**
	 * 图标
	 *
	 * @param useDefault 主题里没有时是否退回桌面自带的
	 * @param preview    是否按预览图大小缩放
	 */
	public Drawable loadIcon(String iconName, boolean useDefault, boolean preview) {
		Drawable drawable = loadThemeDrawable(iconName, preview, false);
		if (drawable == null && useDefault) {
			drawable = getDefaultDrawable(iconName);
		}
		return drawable;
	}

	/**
	 * 主题为某个应用画的图标. appKey是"包名|类名"或组件名, 图标文件名是它的小写形式, 其中的'|'、'/'和'.'换成'_'
	 */
	public Drawable getAppIcon(String appKey, boolean useDefault) {
		if (appKey == null) {
			return null;
		}
		String iconName = appKey.toLowerCase(Locale.US).replace('|', '_').replace('/', '_').replace('.', '_');
		return loadIcon(iconName, useDefault, false);
	}

	/**
	 * 主题壁纸的输入流, 没有壁纸时为null
	 */
	public InputStream getWallpaperStream() {
		String path = resolvePath("wallpaper");
		if (path == null) {
			return null;
		}
		try {
			return new FileInputStream(path);
		} catch (Exception e) {
			return null;
		}
	}
}
