package com.nd.hilauncherdev.launcher.support;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.view.ResizeWidgetView;

import java.util.ArrayList;

/**
 * 调整框松手后换算成格子跨度；与其它项重叠时不改，否则更新小部件并通知它新的大小
 */
class ResizeSizeChangedListener implements ResizeWidgetView.OnSizeChangedListener {
	final ResizeWidgetController controller;
	final int cellWidth;
	final int cellHeight;
	final int offset;
	final Rect rectDelta;
	final ArrayList<ItemInfo> items;
	final long itemId;
	final int[] step;
	final int[] pinch;
	final CellLayout.LayoutParams layoutParams;
	final CellLayout currentScreen;
	final View view;
	final Intent setWidgetSize;

	ResizeSizeChangedListener(ResizeWidgetController controller, int cellWidth, int cellHeight, int offset,
			Rect rectDelta, ArrayList<ItemInfo> items, long itemId, int[] step, int[] pinch,
			CellLayout.LayoutParams layoutParams, CellLayout currentScreen, View view, Intent setWidgetSize) {
		this.controller = controller;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.offset = offset;
		this.rectDelta = rectDelta;
		this.items = items;
		this.itemId = itemId;
		this.step = step;
		this.pinch = pinch;
		this.layoutParams = layoutParams;
		this.currentScreen = currentScreen;
		this.view = view;
		this.setWidgetSize = setWidgetSize;
	}

	@Override
	public void onSizeChanged(RectF rect) {
		int spanX = Math.max(pinch[0], Math.round((rect.right - rect.left) / cellWidth / step[0]) * step[0]);
		int spanY = Math.max(pinch[1], Math.round((rect.bottom - rect.top) / cellHeight / step[1]) * step[1]);
		spanX = Math.min(spanX, currentScreen.getCountX() - layoutParams.cellX);
		spanY = Math.min(spanY, currentScreen.getCountY() - layoutParams.cellY);
		rectDelta.set(layoutParams.cellX, layoutParams.cellY, layoutParams.cellX + spanX, layoutParams.cellY + spanY);
		if (controller.hasOverlap(items, itemId, rectDelta)) {
			return;
		}
		ItemInfo info = (ItemInfo) view.getTag();
		info.spanX = spanX;
		info.spanY = spanY;
		currentScreen.setViewBounds(view, new int[] { layoutParams.cellX, layoutParams.cellY }, new int[] { spanX, spanY });
		setWidgetSize.putExtra("spanX", spanX);
		setWidgetSize.putExtra("spanY", spanY);
		view.getContext().sendBroadcast(setWidgetSize);
	}
}
