package com.nd.hilauncherdev.kitset.crop;

import android.graphics.RectF;

/**
 * Puts a new crop frame on the image: the largest frame of the wallpaper's shape (two screens
 * wide for a scrolling wallpaper, one for a static one) that fits the image, centred.
 */
class HighlightUpdateRunnable implements Runnable {

	final CropImageActivity activity;

	HighlightUpdateRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		float width = activity.cropWidth;
		float height = activity.cropHeight;
		float frameWidth = activity.isWallpaperRolling ? activity.screenWidth * 2 : activity.screenWidth;
		float frameHeight = activity.screenHeight;
		float fit = Math.min(width / frameWidth, height / frameHeight);
		float cropWidth = frameWidth * fit;
		float cropHeight = frameHeight * fit;
		RectF cropRect = new RectF((width - cropWidth) / 2f, (height - cropHeight) / 2f,
				(width + cropWidth) / 2f, (height + cropHeight) / 2f);
		HighlightView hv = new HighlightView(activity.cropImageView, new RectF(0, 0, width, height),
				cropRect, activity.scale);
		activity.cropImageView.addHighlightView(hv);
		activity.cropHighlightView = hv;
		activity.highlightView = hv;
	}
}
