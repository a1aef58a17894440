package com.nd.hilauncherdev.launcher.screens.preview;

/**
 * 屏幕预览中的一格：第几屏，以及是屏幕还是“添加屏幕”
 */
public class PreviewItemInfo {
	private int position;
	private int state;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** ScreenPreviewController.TYPE_ITEM 或 TYPE_ADD */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
