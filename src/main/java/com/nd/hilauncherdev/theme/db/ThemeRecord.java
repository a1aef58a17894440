/*
 * Plain holder for a theme's id, name and path strings.
 */
package com.nd.hilauncherdev.theme.db;

public class ThemeRecord {

	public String id;
	public String name;
	public String path;
}
