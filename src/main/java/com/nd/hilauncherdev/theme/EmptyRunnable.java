/*
 * Runnable whose run does nothing; ThemeManager.canApplyTheme posts it.
 */
package com.nd.hilauncherdev.theme;

final class EmptyRunnable implements Runnable {

	@Override
	public void run() {

	}
}
