/*
 * Accepts a File only when its name, not its full path, begins with the prefix given at
 * construction.
 */
package com.nd.hilauncherdev.widget.shop.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 根据文件名过滤。
 */
public class PrefixFileFilter implements FileFilter {

	private String prefix;

	public PrefixFileFilter(String prefix) {
		this.prefix = prefix;
	}


	@Override
	public boolean accept(File f) {
		if (f.getName().startsWith(prefix)) {
			return true;
		}
		return false;
	}
}
