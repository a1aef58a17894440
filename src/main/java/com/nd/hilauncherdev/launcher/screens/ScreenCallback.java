/*
 * Callbacks a screen receives once it has settled and whenever it changes.
 */
package com.nd.hilauncherdev.launcher.screens;

public interface ScreenCallback {
	void onScreenSettled();

	void onScreenChanged();
}
