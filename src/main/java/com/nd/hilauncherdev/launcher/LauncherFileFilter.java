package com.nd.hilauncherdev.launcher;

import java.io.File;
import java.io.FileFilter;

/**
 * Plain files only; folders are left out.
 */
class LauncherFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		return file.isFile();
	}
}
