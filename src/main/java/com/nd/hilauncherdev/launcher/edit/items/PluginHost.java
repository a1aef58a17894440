package com.nd.hilauncherdev.launcher.edit.items;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 按扩展名(不区分大小写)过滤文件
 */
class PluginHost implements FilenameFilter {

	private final String[] extensions;

	PluginHost(String[] extensions) {
		this.extensions = extensions;
	}

	@Override
	public boolean accept(File dir, String name) {
		if (name == null) {
			return false;
		}
		String lower = name.toLowerCase();
		for (String extension : extensions) {
			if (lower.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}
