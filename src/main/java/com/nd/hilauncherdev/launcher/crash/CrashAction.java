package com.nd.hilauncherdev.launcher.crash;

/**
 * type chooses the handling: 0 exits, 1 shows title in a report dialog, 2 only logs.
 */
class CrashAction {

	int type;
	String title;
	String message;

	CrashAction() {
	}
}
