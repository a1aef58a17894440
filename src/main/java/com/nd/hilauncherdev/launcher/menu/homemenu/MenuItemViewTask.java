/*
 * Defers handling of a menu item click: when run, it passes the stored view to the layout's
 * item-click handler.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.View;

class MenuItemViewTask implements Runnable {
	final MenuItemsLayout layout;
	final View view;

	MenuItemViewTask(MenuItemsLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}

    @Override
	public void run() {
		layout.handleItemClick(view);
	}
}
