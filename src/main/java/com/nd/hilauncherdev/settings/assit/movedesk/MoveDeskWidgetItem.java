package com.nd.hilauncherdev.settings.assit.movedesk;

import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;

/**
 * A widget in the desktop move preview, with the intent uri its source row carries (for a
 * launcher's own 1x1 widgets).
 */
class MoveDeskWidgetItem extends LauncherAppWidgetInfo {

	String intent;
}
