/*
 * Carries the state, icon resource id, command and AppInfo that buildToggle computes for one
 * switch, for createView and refreshView to read.
 */
package com.nd.hilauncherdev.widget.systemtoggler.data;

import com.nd.hilauncherdev.app.CustomIntentCommand;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 表示当前状态
 */
class ToggleSpec {
	int state = SystemToggleViews.STATE_UNKNOWN;
	int iconResId = 0;
	CustomIntentCommand info = null;
	AppInfo item = null;
	
	ToggleSpec(int state, int iconResId, CustomIntentCommand info,
			AppInfo item) {
		this.state = state;
		this.iconResId = iconResId;
		this.info = info;
		this.item = item;
	}
}
