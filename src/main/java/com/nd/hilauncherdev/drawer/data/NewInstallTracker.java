/*
 * Keeps the launcher's record of newly installed activities in a private SharedPreferences file
 * named "drawer_preferences", reached through a lazily created singleton. Each activity is stored
 * as "package|class", and the set of them as one string joined by ";". recordInstall appends to
 * that string, the two remove methods rebuild it, and isNewInstall scans it. Recording also saves
 * the last component and sets two boolean flags (latest app still to be found, new mark in dock),
 * which callers read and reset through the getters and clear methods. Every write is committed
 * synchronously.
 */
package com.nd.hilauncherdev.drawer.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.List;

/**
 * Tracks newly installed applications.
 *
 */
public class NewInstallTracker {

	/**
	 * Broadcast once after each batch passed to addNewInstalls, built from
	 * LauncherConstants.PKG_NAME plus ".addapp".
	 */
	public static final String ADD_APP_ACTION = LauncherConstants.PKG_NAME + ".addapp";

	private static NewInstallTracker instance;

	/**
	 * Static, yet assigned only in the private constructor, so it is set only after getInstance
	 * has run once; every instance method reads it.
	 */
	private static SharedPreferences prefs;

	private static final String KEY_NEW_INSTALLED_PACKAGES = "new_installed_packages";

	private static final String KEY_LATEST_INSTALLED = "latest_installed";

	private static final String KEY_NEED_TO_FIND_LATEST_APP = "is_need_to_find_latest_app";

	private static final String KEY_SHOW_NEW_MARK_IN_DOCK = "show_new_mark_in_dock";

	private NewInstallTracker() {
		prefs = LauncherImageUtil.getApplicationContext().getSharedPreferences("drawer_preferences",
				Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance and open the
	 * preferences only once.
	 */
	public static synchronized NewInstallTracker getInstance() {
		if (instance == null) {
			instance = new NewInstallTracker();
		}

		return instance;
	}

	/**
	 * Records a newly-installed app.
	 * 
	 * @param info
	 *            the app's info to record
	 */
	private void recordInstall(AppInfo info) {
		if (info == null || info.componentName == null) {
			return;
		}

		// For package p and class c the key is "p|c"; removeNewInstall and isNewInstall rebuild
		// the same format, so all three must change together.
		StringBuilder sb = new StringBuilder();
		sb.append(info.componentName.getPackageName());
		sb.append("|");
		sb.append(info.componentName.getClassName());

		// The latest-installed key is overwritten before the duplicate check, so recording an
		// already listed component still makes it the latest.
		prefs.edit().putString(KEY_LATEST_INSTALLED, sb.toString()).commit();

		String s = prefs.getString(KEY_NEW_INSTALLED_PACKAGES, "");
		// An empty stored string splits into one empty element, which never equals a key
		// containing "|", so the loop also works on first use.
		String[] newInstalls = s.split(";");

		for (int i = 0; i < newInstalls.length; ++i) {
			if (newInstalls[i].equals(sb.toString())) {
				// This new install is already recorded
				return;
			}
		}

		String newS;

		// Avoids a leading ";": "" becomes "p|c", while "a|b" becomes "a|b;p|c".
		if ("".equals(s)) {
			newS = sb.toString();
		} else {
			newS = s + ";" + sb.toString();
		}

		prefs.edit().putString(KEY_NEW_INSTALLED_PACKAGES, newS).commit();

		// flag that the latest installed app still has to be located
		prefs.edit().putBoolean(KEY_NEED_TO_FIND_LATEST_APP, true).commit();
	}

	/**
	 * Adds all apps in a list to the new install tracker.
	 * 
	 * @param apps
	 *            the newly installed apps
	 */
	public void addNewInstalls(List apps) {
		if (apps == null || apps.size() == 0) {
			return;
		}

		// Each element must be an AppInfo; any other type throws ClassCastException out of the
		// loop, leaving earlier elements already committed and no broadcast sent.
		for (int i = 0; i < apps.size(); ++i) {
			recordInstall((AppInfo) apps.get(i));
		}

		// The broadcast and the dock flag come once per call, after the whole batch, even if every
		// app was a duplicate or was skipped for a null component.
		Intent addAppIntent = new Intent(ADD_APP_ACTION);
		LauncherImageUtil.getApplicationContext().sendBroadcast(addAppIntent);

		// Show the new mark in the dock
		prefs.edit().putBoolean(KEY_SHOW_NEW_MARK_IN_DOCK, true).commit();
	}

	/**
	 * Removes a single component from the recorded new installs.
	 * 
	 * @param packageName
	 *            the component's package name
	 * @param name
	 *            the component's class name
	 */
	public void removeNewInstall(String packageName, String name) {
		if (packageName == null || name == null) {
			return;
		}

		StringBuilder uninstalledApp = new StringBuilder();

		uninstalledApp.append(packageName);
		uninstalledApp.append("|");
		uninstalledApp.append(name);

		String s = prefs.getString(KEY_NEW_INSTALLED_PACKAGES, "");
		StringBuilder newInstalls = new StringBuilder();

		String[] installed = s.split(";");

		// Keeps every element except exact matches of the key, adding ";" only once something has
		// been kept: "a|b;p|c;x|y" becomes "a|b;x|y".
		for (int i = 0; i < installed.length; ++i) {
			if (installed[i].equals(uninstalledApp.toString())) {
				continue;
			}

			if (!"".equals(newInstalls.toString())) {
				newInstalls.append(";");
			}

			newInstalls.append(installed[i]);
		}

		// Unlike removeNewInstallsForPackage, this leaves both flags set even when the list
		// becomes empty.
		prefs.edit().putString(KEY_NEW_INSTALLED_PACKAGES, newInstalls.toString()).commit();
	}

	/**
	 * Removes all recorded new installs of a package.
	 * 
	 * @param packageName
	 *            the package to remove
	 */
	public void removeNewInstallsForPackage(String packageName) {
		if (packageName == null) {
			return;
		}
		String s = prefs.getString(KEY_NEW_INSTALLED_PACKAGES, "");
		StringBuilder newInstalls = new StringBuilder();

		String[] installed = s.split(";");

		// The trailing "|" anchors the match to the whole package, so removing "com.a" does not
		// drop "com.ab|X".
		String uninstalledApp = packageName + "|";

		for (int i = 0; i < installed.length; ++i) {
			if (installed[i].startsWith(uninstalledApp)) {
				continue;
			}

			if (!"".equals(newInstalls.toString())) {
				newInstalls.append(";");
			}

			newInstalls.append(installed[i]);
		}

		prefs.edit().putString(KEY_NEW_INSTALLED_PACKAGES, newInstalls.toString()).commit();

		// An emptied list also resets both flags, while the latest-installed key is kept.
		if ("".equals(newInstalls.toString())) {
			// No more new install available
			clearNeedToFindLatestApp();
			clearShowNewMarkInDock();
		}
	}

	/**
	 * Checks whether an application is a new install.
	 * 
	 * @param packageName
	 *            the component's package name
	 * @param name
	 *            the component's class name
	 * @return whether the application is a new install
	 */
	public boolean isNewInstall(String packageName, String name) {
		if (packageName == null || name == null) {
			return false;
		}

		StringBuilder query = new StringBuilder();
		query.append(packageName);
		query.append("|");
		query.append(name);

		String s = prefs.getString(KEY_NEW_INSTALLED_PACKAGES, "");
		String[] newInstalls = s.split(";");

		for (int i = 0; i < newInstalls.length; ++i) {
			if (newInstalls[i].equals(query.toString())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Gets the most recently installed app.
	 * 
	 * @return the {package name, class name} of the latest installed app. This
	 *         value may be null.
	 */
	public String[] getLatestInstalled() {
		String s = prefs.getString(KEY_LATEST_INSTALLED, "");
		if ("".equals(s)) {
			return null;
		} else {
			// Splits on a literal "|" (escaped because split takes a regex), so a stored "p|c"
			// gives {"p", "c"}.
			return s.split("\\|");
		}
	}

	/**
	 * Returns whether the latest installed app still has to be located.
	 * 
	 * @return true if the latest installed app still has to be located
	 */
	public boolean isNeedToFindLatestApp() {
		return prefs.getBoolean(KEY_NEED_TO_FIND_LATEST_APP, false);
	}

	/**
	 * Clears the "needs to find latest app" flag.
	 */
	public void clearNeedToFindLatestApp() {
		prefs.edit().putBoolean(KEY_NEED_TO_FIND_LATEST_APP, false).commit();
	}

	/**
	 * Returns whether the new mark is to be shown in the dock.
	 * 
	 * @return true if the new mark is to be shown in the dock
	 */
	public boolean isShowNewMarkInDock() {
		return prefs.getBoolean(KEY_SHOW_NEW_MARK_IN_DOCK, false);
	}

	/**
	 * Clears the "show new mark in dock" flag.
	 */
	public void clearShowNewMarkInDock() {
		prefs.edit().putBoolean(KEY_SHOW_NEW_MARK_IN_DOCK, false).commit();
	}

}
