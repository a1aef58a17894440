/*
 * A toggle with an empty apply; its action and equality still come from the AppInfo intent kept by
 * ToggleItem.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * Do nothing.
 *
 */
public class NoOpToggleItem extends ToggleItem {

	public NoOpToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// Do nothing.
	}
}
