package com.nd.hilauncherdev.launcher;

/**
 * Keeps the launcher's pull-down overlay (the top menu's draw-string view) in step with the top
 * menu.
 */
public class OverlayHelper {
	private final Launcher launcher;

	OverlayHelper(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * The top menu has hidden while the overlay still stands opened: the overlay is dismissed, as
	 * Launcher does on a key press or a new intent while it is opened.
	 */
	public void onTopMenuHidden() {
		if (launcher.topMenuView != null) {
			launcher.topMenuView.resumePendulum();
		}
	}
}
