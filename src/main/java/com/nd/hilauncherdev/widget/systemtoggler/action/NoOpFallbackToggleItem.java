/*
 * A toggle whose apply does nothing; it still keeps the base AppInfo, so it reports an action and
 * compares by it.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * Do nothing.
 *
 */
public class NoOpFallbackToggleItem extends ToggleItem {

	public NoOpFallbackToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@Override
	public void apply(Context context, int index) {
		// Do nothing.
	}
}
