package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.graphics.Rect;

/**
 * 一种图标尺寸下的绘制区域及其缩放比例
 */
public class IconCell {
	public Rect bounds;
	public float scale = 1.0f;
}
