/*
 * Accepts names ending in ".jar" or ".apk" (case-sensitive); null names are rejected and the
 * directory argument is ignored.
 */
package com.nd.hilauncherdev.dynamic;

import java.io.File;
import java.io.FilenameFilter;

final class PluginFileFilter implements FilenameFilter {
	
	@Override
	public boolean accept(File dir, String name) {
		if (name == null)
			return false;
		else
			return (name.endsWith(".jar") || name.endsWith(".apk"));
	}
	
}
