package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The packages recorded as installed by LauncherConstants2.recordPackage.
 */
final class InstalledAppsHelper {
	private static final InstalledAppsHelper instance = new InstalledAppsHelper();

	static InstalledAppsHelper getInstance() {
		return instance;
	}

	/**
	 * A new list of the recorded packages, empty when none is recorded.
	 */
	List<String> getInstalledPackages() {
		return new ArrayList<String>(LauncherImageUtil.getApplicationContext()
				.getSharedPreferences(LauncherConstants2.PREFS_INSTALLED, Context.MODE_PRIVATE)
				.getStringSet(LauncherConstants2.PREFS_INSTALLED, new HashSet<String>()));
	}
}
