/*
 * Ties an AppInfo to a display name, a sort label and a checked flag.
 */
package com.nd.hilauncherdev.framework.appchooser;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class AppChooseItem {
	public String name;

	public String label;

	public AppInfo appInfo;

	public boolean checked = false;

	/**
	 * appInfo must be assigned first, because label appends appInfo.title to the name.
	 */
	public void setName(String name) {
		this.name = name;
		label = name + appInfo.title;
	}
}
