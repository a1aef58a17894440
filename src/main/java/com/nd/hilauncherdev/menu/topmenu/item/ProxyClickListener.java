/*
 * Relays a click to the stored view with performClick, so whatever listener that view holds
 * handles it.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

/**
 * Description: 文字点击转寄
 */
class ProxyClickListener implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	ProxyClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		this.view.performClick();
	}
}
