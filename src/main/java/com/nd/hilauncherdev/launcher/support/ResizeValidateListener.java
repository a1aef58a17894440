package com.nd.hilauncherdev.launcher.support;

import android.graphics.RectF;

import com.nd.hilauncherdev.launcher.view.ResizeWidgetView;

/**
 * 拖动中把调整框的右边与下边对齐到格子
 */
class ResizeValidateListener implements ResizeWidgetView.OnValidateSizingRect {
	final ResizeWidgetController controller;
	final int offset;
	final int cellWidth;
	final int cellHeight;

	ResizeValidateListener(ResizeWidgetController controller, int offset, int cellWidth, int cellHeight) {
		this.controller = controller;
		this.offset = offset;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	@Override
	public void onValidate(RectF rect) {
		// 至少一格；宽高按格子四舍五入
		int spanX = Math.max(1, Math.round((rect.right - rect.left) / cellWidth));
		int spanY = Math.max(1, Math.round((rect.bottom - rect.top) / cellHeight));
		rect.right = rect.left + spanX * cellWidth;
		rect.bottom = rect.top + spanY * cellHeight;
	}
}
