/*
 * Plain holder for an app entry: id, name, description, package and class names, icon and download
 * URLs, download type and size text.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

public class ThemeAppItem {

	/**
	* 程序id
	*/
	public long id;
	
	public String name;
	public String desc;
	public String pkgname;
	public String classname;
	public String iconUrl;
	public String downloadUrl;
	public int downtype;
	public String size;

}
