package com.nd.hilauncherdev.theme.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeConstants;
import com.nd.hilauncherdev.theme.parse.task.ThemeParseTask;

import java.util.List;
import java.util.Locale;

/**
 * 主题按"包名|小写类名"的键为系统应用(联系人、短信、浏览器...)画图标; 这里把键对到手机上实际装的组件, 或反过来.
 */
public class ThemeComponentResolver {

	private static ThemeComponentResolver instance;

	public static synchronized ThemeComponentResolver getInstance() {
		if (instance == null) {
			instance = new ThemeComponentResolver();
		}
		return instance;
	}

	private static Context getContext() {
		return LauncherConstants.getApplicationContext();
	}

	/**
	 * 键对应的已装组件: 先找类名相同(不分大小写)的启动界面, 再取这个包的第一个启动界面; 包没装时为null
	 */
	public ComponentName resolveComponent(String key) {
		if (key == null || key.indexOf('|') <= 0) {
			return null;
		}
		String[] parts = key.split("\\|");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(parts[0]);
		List<ResolveInfo> infos = getContext().getPackageManager().queryIntentActivities(intent, 0);
		if (infos == null || infos.isEmpty()) {
			return null;
		}
		for (ResolveInfo info : infos) {
			if (parts.length > 1 && info.activityInfo.name.equalsIgnoreCase(parts[1])) {
				return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			}
		}
		return new ComponentName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
	}

	/**
	 * 键对应的已装组件的{包名, 类名}, 没有时为null
	 */
	public String[] getComponentNames(String key) {
		ComponentName cn = resolveComponent(key);
		return cn == null ? null : new String[]{cn.getPackageName(), cn.getClassName()};
	}

	/**
	 * 第一个能对到已装组件的候选键的{包名, 类名}, 都不能时为null
	 */
	public static String[] resolve(Object[] candidates) {
		for (Object key : candidates) {
			String[] names = getInstance().getComponentNames((String) key);
			if (names != null) {
				return names;
			}
		}
		return null;
	}

	/**
	 * intent的uri或"包名|类名"所指的组件若是主题画图标的系统应用, 返回那个应用的主题键, 否则为null
	 */
	public static String resolve(String uriOrKey) {
		ComponentName cn = toComponent(uriOrKey);
		if (cn == null) {
			return null;
		}
		String key = cn.getPackageName() + "|" + cn.getClassName().toLowerCase(Locale.US);
		for (String appKey : ThemeConstants.APP_KEYS) {
			if (appKey.equals(key) || cn.equals(getInstance().resolveComponent(appKey))) {
				return appKey;
			}
		}
		return null;
	}

	private static ComponentName toComponent(String uriOrKey) {
		if (uriOrKey == null) {
			return null;
		}
		if (uriOrKey.indexOf('|') > 0 && !uriOrKey.contains("#Intent")) {
			String[] parts = uriOrKey.split("\\|");
			return parts.length == 2 ? new ComponentName(parts[0], parts[1]) : null;
		}
		try {
			return Intent.parseUri(uriOrKey, 0).getComponent();
		} catch (Exception e) {
			return null;
		}
	}

	public static String resolveThemeId(String uri) {
		return resolve(uri);
	}

	public static String getIconKey(String uri) {
		return resolve(uri);
	}

	public static String getThemeByUri(String uri) {
		return resolve(uri);
	}

	public static boolean isThemeComponent(String uri) {
		return resolve(uri) != null;
	}

	/**
	 * intent打开的是不是一个桌面主题apk
	 */
	public static boolean isThemeIntent(Intent intent) {
		String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
		if (packageName == null) {
			return false;
		}
		if (packageName.startsWith("com.nd.android.pandatheme.")) {
			return true;
		}
		Intent themeIntent = new Intent(ThemeParseTask.ACTION_THEME_PACKAGE);
		themeIntent.setPackage(packageName);
		List infos = getContext().getPackageManager().queryIntentActivities(themeIntent, 0);
		return infos != null && !infos.isEmpty();
	}

	/**
	 * 当前主题为intent所开应用画的图标文件的路径, 没有时为null
	 */
	public String getThemeIconPath(Intent intent) {
		if (intent == null) {
			return null;
		}
		String key = resolve(intent.toUri(0));
		if (key == null && intent.getComponent() != null) {
			key = intent.getComponent().getPackageName() + "|" + intent.getComponent().getClassName();
		}
		if (key == null) {
			return null;
		}
		String iconName = key.toLowerCase(Locale.US).replace('|', '_').replace('/', '_').replace('.', '_');
		return ThemeManager2.getInstance().getIconLoader().resolvePath(iconName);
	}

	public String resolve(Intent intent) {
		return getThemeIconPath(intent);
	}
}
