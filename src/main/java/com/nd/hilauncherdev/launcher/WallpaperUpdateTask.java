package com.nd.hilauncherdev.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;

import java.io.File;

/**
 * Off the UI thread: the default wallpaper is saved under the given name in the wallpaper
 * directory, so the local wallpaper list shows it. An existing file is kept.
 */
class WallpaperUpdateTask implements Runnable {
	final Launcher launcher;
	final String name;

	WallpaperUpdateTask(Launcher launcher, String name) {
		this.launcher = launcher;
		this.name = name;
	}

	@Override
	public void run() {
		String dir = PathUtil.getWallpaperDir();
		if (new File(dir, name + ".jpg").exists()) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(launcher.getResources(), R.drawable.default_wallpaper);
		if (bitmap != null) {
			FileUtils.saveImage(dir, name + ".jpg", bitmap);
			bitmap.recycle();
		}
	}
}
