/*
 * Gives a static initialize hook that takes the Application and currently does no work.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Application;

public class AppInitializer {
	public static void initialize(Application application) {
		// Nothing to initialize.
	}
}
