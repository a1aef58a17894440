package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

/**
 * Keeps the picture just set as wallpaper in the cache folder, where the crop screen looks first
 * when it is opened on the current wallpaper.
 */
class SaveWallpaperCacheRunnable implements Runnable {

	final CropImageActivity activity;
	final Bitmap bitmap;

	SaveWallpaperCacheRunnable(CropImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		BitmapUtils.saveBitmap(bitmap, CropImageActivity.cacheDir + "/" + CropImageActivity.TEMP_WALLPAPER_FILE_NAME);
	}
}
