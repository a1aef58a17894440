package com.nd.hilauncherdev.dynamic.manager;

import android.content.Context;
import android.content.pm.PackageParser;

import com.nd.hilauncherdev.dynamic.PluginContext;

/**
 * 找出插件 activity 在其清单中声明的主题：先看 activity 自己的，再看 application 的。
 */
public class PluginThemeResolver {

	/**
	 * Falls back to the host's own theme when the plugin declares none.
	 */
	public int resolveTheme(Context context, String dexPath, String className) {
		int theme = 0;
		PackageParser.Package pkg = PluginContext.loadResourceId(dexPath).getPackage();
		if (pkg != null) {
			for (PackageParser.Activity activity : pkg.activities) {
				if (activity.className.equals(className)) {
					theme = activity.info.theme;
					break;
				}
			}
			if (theme == 0 && pkg.applicationInfo != null) {
				theme = pkg.applicationInfo.theme;
			}
		}
		if (theme == 0) {
			theme = context.getApplicationInfo().theme;
		}
		return theme;
	}

	public int resolve(Context context, String dexPath, String className) {
		return resolveTheme(context, dexPath, className);
	}

	public int resolveThemeId(Context context, String dexPath, String className) {
		return resolveTheme(context, dexPath, className);
	}
}
