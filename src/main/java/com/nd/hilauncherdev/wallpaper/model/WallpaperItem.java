package com.nd.hilauncherdev.wallpaper.model;

/**
 * 壁纸
 */
public class WallpaperItem {
	
	/**
	 * Plain data holder; fields are public, unchecked and may be null.
	 */
	public String path;//壁纸路径
	
	public String name;//壁纸名称
	
	public String author;//壁纸作者
	
	public String description;//壁纸描述
	
	public int type;
}
