/*
 * Collects the absolute paths of files named collectall.dtc into a shared list while a directory
 * is being listed. For each subdirectory it calls back into the parser's collectDtcFiles with the
 * same rootPath and appends the result, so recursion runs through the parser.
 */
package com.nd.hilauncherdev.theme.parse.tasks;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * 
 * @ClassName: CollectDtcFilter
 * 
 * @Description: 收集collectall.dtc文件的过滤器
 * 				匹配到的文件路径存入集合(dtcPaths)中，匹配到的目录递归收集
 */
class CollectDtcFilter implements FileFilter {
	
	private final ThemeParser parser;
	private final List dtcPaths;
	private final String rootPath;
	
	CollectDtcFilter(ThemeParser parser, List dtcPaths, String rootPath) {
		this.parser = parser;
		this.dtcPaths = dtcPaths;
		this.rootPath = rootPath;
	}
	
	@Override
	public boolean accept(File pathname) {
		// Returns true for matched files and for directories, and false for every other file.
		boolean flag = false;
		if ("collectall.dtc".equals(pathname.getName())) {
			dtcPaths.add(pathname.getAbsolutePath());
			flag = true;
		} else {
			if (pathname.isDirectory()) {
				dtcPaths.addAll(parser.collectDtcFiles(pathname,  rootPath));
				flag = true;
				}
			}
		return flag;
	}
}
