package com.nd.hilauncherdev.launcher.support;

import android.app.WallpaperManager;
import android.os.IBinder;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.WorkspaceLayer;

/**
 * 壁纸随桌面滚动：按当前滚动位置设置壁纸偏移
 */
public class WallpaperHelper {
	private static WallpaperHelper instance;

	private WallpaperManager wallpaperManager;
	private WorkspaceLayer workspaceLayer;
	private ScreenViewGroup workspace;
	private DragLayer dragLayer;

	public static synchronized WallpaperHelper getInstance() {
		if (instance == null) {
			instance = new WallpaperHelper();
		}
		return instance;
	}

	/**
	 * 切到导航屏前把壁纸移到最左
	 */
	public static void prepareNavigationSwitch() {
		WallpaperHelper helper = getInstance();
		IBinder token = helper.getWindowToken();
		if (token != null) {
			helper.getWallpaperManager().setWallpaperOffsets(token, 0f, 0f);
		}
	}

	/**
	 * 桌面创建时取得壁纸管理器
	 */
	public void init(BaseLauncher launcher) {
		wallpaperManager = WallpaperManager.getInstance(launcher);
	}

	public WallpaperManager getWallpaperManager() {
		if (wallpaperManager == null) {
			wallpaperManager = WallpaperManager.getInstance(LauncherConstants.getApplicationContext());
		}
		return wallpaperManager;
	}

	public void setWorkspaceLayer(WorkspaceLayer workspaceLayer) {
		this.workspaceLayer = workspaceLayer;
	}

	public void setWorkspace(ScreenViewGroup workspace) {
		this.workspace = workspace;
	}

	public void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
	}

	private IBinder getWindowToken() {
		if (dragLayer != null) {
			return dragLayer.getWindowToken();
		}
		return workspace != null ? workspace.getWindowToken() : null;
	}

	/**
	 * 按桌面的滚动位置设置壁纸横向偏移
	 */
	public void updateWallpaperOffset(ScreenViewGroup screens) {
		IBinder token = screens.getWindowToken();
		int range = (screens.getChildCount() - 1) * screens.getWidth();
		if (token == null || range <= 0) {
			return;
		}
		float offset = Math.max(0f, Math.min(1f, (float) screens.getScrollX() / range));
		getWallpaperManager().setWallpaperOffsetSteps(1.0f / (screens.getChildCount() - 1), 0);
		getWallpaperManager().setWallpaperOffsets(token, offset, 0f);
	}

	/**
	 * 壁纸改变后重新设置偏移并重绘
	 */
	public void refreshWallpaper() {
		if (workspace != null) {
			updateWallpaperOffset(workspace);
		}
		if (workspaceLayer != null) {
			workspaceLayer.invalidate();
		}
	}
}
