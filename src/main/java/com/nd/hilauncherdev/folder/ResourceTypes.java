/*
 * Resource type codes, the same values as ScriptClient's RES_TYPE_THEME and RES_TYPE_WALLPAPER.
 */
package com.nd.hilauncherdev.folder;

public class ResourceTypes {

	/**
	 * 主题
	 */
	public static final String TYPE_THEME = "1";
	
	/**
	 * 壁纸
	 */
	public static final String TYPE_WALLPAPER = "2";
	
}
