package com.nd.hilauncherdev.dynamic.bean;

import android.content.pm.PackageParser;

/**
 * 解析后的插件包信息（包名、application、activity、receiver 等）
 */
public class PluginInfo {
	private final PackageParser.Package pkg;

	public PluginInfo(PackageParser.Package pkg) {
		this.pkg = pkg;
	}

	/**
	 * Null when the plugin file could not be parsed.
	 */
	public PackageParser.Package getPackage() {
		return pkg;
	}
}
