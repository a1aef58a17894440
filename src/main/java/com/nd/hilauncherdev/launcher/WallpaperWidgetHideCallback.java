package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.widget.wallpaper.v7.OnHideCallback;

/**
 * Once the wallpaper drawer closes, the launcher redraws with the wallpaper it may have applied.
 */
class WallpaperWidgetHideCallback implements OnHideCallback {
	final Launcher launcher;

	WallpaperWidgetHideCallback(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onHide() {
		launcher.getWallpaperHelper().refreshWallpaper();
	}
}
