/*
 * Runnable that hands its path to FileUtils.deletePath when run, so the delete happens on the
 * caller's worker thread.
 */
package com.nd.hilauncherdev.theme.parse.tasks;

import com.nd.hilauncherdev.kitset.util.FileUtils;

class RemoveFileTask implements Runnable {

	private final ThemeParser parser;
	private final String path;
	
	RemoveFileTask(ThemeParser parser, String path) {
		this.parser = parser;
		this.path = path;
	}
	
	@Override
	public void run() {
		FileUtils.deletePath(path);
	}
}
