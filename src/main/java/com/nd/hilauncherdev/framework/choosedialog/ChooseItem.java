/*
 * Pairs an app with its selected flag. No position is stored: getPosition returns 0 and
 * setPosition ignores its argument.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class ChooseItem implements SlidingItem {
	public AppInfo app;
	public boolean selected = false;

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public void setPosition(int pos) {

	}

	@Override
	public boolean isFolder() {
		return false;
	}
}
