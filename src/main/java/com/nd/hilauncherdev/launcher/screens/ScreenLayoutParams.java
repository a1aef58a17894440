package com.nd.hilauncherdev.launcher.screens;

import android.widget.FrameLayout;

/**
 * 拖动层（DragLayer）中浮动视图的布局参数
 */
public class ScreenLayoutParams extends FrameLayout.LayoutParams {

	public ScreenLayoutParams(int width, int height) {
		super(width, height);
	}
}
