package com.nd.hilauncherdev.kitset.invoke;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates layouts of an installed package by name.
 */
public class ApkResourceLoader extends PluginLoader {

	public ApkResourceLoader(Context context, String packageName, boolean includeCode)
			throws PackageManager.NameNotFoundException {
		super(context, packageName, includeCode);
	}

	/**
	 * Null when the package has no layout of that name.
	 */
	public View inflateView(String layoutName) {
		int id = getIdentifier(layoutName, "layout");
		if (id == 0) {
			return null;
		}
		return LayoutInflater.from(getPluginContext()).inflate(id, null);
	}
}
