/*
 * Fills empty slots in a sliding table: it always reports position 0 and is never a folder.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * 空白的占位item，用来填充table的空白占位符
 */
public class PlaceholderItem implements SlidingItem {

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public void setPosition(int position) {
	}

	@Override
	public boolean isFolder() {
		return false;
	}

}
