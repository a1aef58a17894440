/*
 * Opens the settings screen through AdListFetcher.openSettings when clicked, using the stored
 * view's context rather than the clicked view's context.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

/**
 * 设置点击 打开设置界面
 * 
 */
class SettingsClickListener implements View.OnClickListener {
	final View view;

	final TopMenuItemBinder owner;

	SettingsClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		AdListFetcher.openSettings(this.view.getContext());
	}
}
