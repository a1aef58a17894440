package com.nd.hilauncherdev.launcher.screens.preview;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * 屏幕预览中的一格：第几屏，以及是屏幕还是“添加屏幕”
 */
public class PreviewItemInfo implements SlidingItem {
	private int position;
	private int state;

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean isFolder() {
		return false;
	}

	/** ScreenPreviewController.TYPE_ITEM 或 TYPE_ADD */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
