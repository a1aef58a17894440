/*
 * Redraws the menu layout's item container and its sort, system-settings and home-settings buttons
 * by invalidating each one when run.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

class MenuInvalidateTask implements Runnable {
	final MenuItemsLayout layout;

	MenuInvalidateTask(MenuItemsLayout layout) {
		this.layout = layout;
	}

    @Override
	public void run() {
		layout.itemsContainer.invalidate();
		layout.sortButton.invalidate();
		layout.systemSettingsButton.invalidate();
		layout.homeSettingsButton.invalidate();
	}
}
