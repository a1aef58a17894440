package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.screens.DragLayer;

/**
 * 拖动层的附属：拖动中让壁纸随桌面滚动
 */
public class DragLayerStuff {
	private DragLayer dragLayer;
	private WallpaperHelper wallpaperHelper;

	public void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
	}

	public void setWallpaperHelper(WallpaperHelper wallpaperHelper) {
		this.wallpaperHelper = wallpaperHelper;
	}

	/**
	 * 拖动层布局改变后刷新壁纸位置
	 */
	public void onDragLayerLayout() {
		if (wallpaperHelper != null && dragLayer != null) {
			wallpaperHelper.refreshWallpaper();
		}
	}
}
