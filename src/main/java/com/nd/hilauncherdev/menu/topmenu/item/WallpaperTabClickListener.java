/*
 * Opens the wallpaper tab of the theme screens when clicked. UriIntents builds the intent for tab
 * "wallpaper" with 0 as its third argument, and ActivityUtils launches it from the stored view's
 * context.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * 壁纸页点击
 * 
 */

class WallpaperTabClickListener implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	WallpaperTabClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		Intent intent = UriIntents.getThemeTabIntent(this.view.getContext(), "wallpaper", 0);
		ActivityUtils.launchActivity(this.view.getContext(), intent);
	}
}
