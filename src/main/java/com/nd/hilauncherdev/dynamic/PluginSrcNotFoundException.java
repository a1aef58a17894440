package com.nd.hilauncherdev.dynamic;

/**
 * 插件文件不存在：加载插件时找不到其 apk/jar 文件
 */
public class PluginSrcNotFoundException extends Exception {
	private final String dexpath;
	private final String packageName;

	public PluginSrcNotFoundException(String dexpath, String packageName) {
		super("plugin file not found: " + dexpath + " (" + packageName + ")");
		this.dexpath = dexpath;
		this.packageName = packageName;
	}

	public String getDexpath() {
		return dexpath;
	}

	public String getPackageName() {
		return packageName;
	}
}
