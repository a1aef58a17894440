package com.nd.hilauncherdev.launcher;

/**
 * What the launcher does while the workspace pages: floating popups close when paging starts, the
 * wallpaper follows the scroll, and the screen indicator is brought up to date when it ends.
 */
public class WorkspaceTouchHelper {
	private final Launcher launcher;

	public WorkspaceTouchHelper(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onScrollStarted(int duration) {
		launcher.hideWallpaperWidget();
	}

	public void onScrollProgress(int duration, int delta) {
		launcher.mWorkspace.refreshWallpaperOffset();
	}

	public void onScrollFinished() {
		launcher.updateScreenIndicator();
	}
}
