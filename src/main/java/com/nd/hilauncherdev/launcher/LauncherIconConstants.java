/*
 * Adds the default icon key to the inherited LauncherColumns constants.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.model.LauncherColumns;

public interface LauncherIconConstants extends LauncherColumns {

	public static final String DEFAULT_ICON_KEY = "defaultIcon";
}
