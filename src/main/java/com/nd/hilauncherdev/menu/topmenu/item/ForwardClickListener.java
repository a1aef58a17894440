/*
 * Relays a click to the stored view with performClick, so that view's current click listener
 * handles it.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

/**
 * 转寄点击
 *
 */
class ForwardClickListener implements View.OnClickListener {
	final View view;

	final TopMenuItemBinder owner;

	ForwardClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		this.view.performClick();
	}
}
