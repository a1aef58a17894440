package com.nd.hilauncherdev.kitset.invoke;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Opens an installed plugin package's context, to reach its resources (and, with includeCode,
 * its classes).
 */
public class PluginLoader {

	private final Context pluginContext;
	private final String packageName;

	public PluginLoader(Context context, String packageName, boolean includeCode)
			throws PackageManager.NameNotFoundException {
		int flags = Context.CONTEXT_IGNORE_SECURITY;
		if (includeCode) {
			flags |= Context.CONTEXT_INCLUDE_CODE;
		}
		this.pluginContext = context.createPackageContext(packageName, flags);
		this.packageName = packageName;
	}

	public Context getPluginContext() {
		return pluginContext;
	}

	/**
	 * The plugin's resource id for name and type ("drawable", "layout"...), 0 when it has none.
	 */
	public int getIdentifier(String name, String type) {
		return pluginContext.getResources().getIdentifier(name, type, packageName);
	}
}
