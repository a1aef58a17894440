/*
 * Fixed long ids for theme download, install and delete tasks, each 10000 plus an offset.
 */
package com.nd.hilauncherdev.datamodel;

public class TaskIds {
	public static final long MSG_THEME_DOWNLOAD = 10000 + 6;
	
	public static final long MSG_THEME_INSTALL = 10000 + 7;
	
	public static final long MSG_THEME_DELETE = 10000 + 9;
}
