package com.nd.hilauncherdev.menu.topmenu.item;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Description: 壁纸下载完成后设为壁纸；下载失败（drawable 为 null）时不做处理
 */
class ImageLoadListener implements com.nd.hilauncherdev.launcher.search.e.ImageLoadListener {

	final TopMenuItemBinder owner;

	final View view;

	final String path;

	ImageLoadListener(TopMenuItemBinder owner, View view, String path) {
		this.owner = owner;
		this.view = view;
		this.path = path;
	}

	@Override
	public void imageLoaded(Drawable drawable, String key) {
		if (drawable != null) {
			owner.setWallpaper(view, path);
		}
	}
}
