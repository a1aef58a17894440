package com.nd.hilauncherdev.kitset.fileselector;

/**
 * 可选作桌面的应用：名称、包名与类型
 */
public class HomeAppEntry {

	public String label;

	public String packageName;

	public String type;
}
