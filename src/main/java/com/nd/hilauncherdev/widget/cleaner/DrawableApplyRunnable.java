/*
 * Applies the three theme drawables found by ThemeDrawableLoader to the widget's image views. It
 * is posted to the widget's refresh handler, so this view work runs on that handler's thread after
 * the paints and layout params are rebuilt.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

class DrawableApplyRunnable implements Runnable {

	final Drawable background;
	final Drawable circle;
	final Drawable sector;
	final ThemeDrawableLoader loader;

	DrawableApplyRunnable(final ThemeDrawableLoader parent, Drawable board,
			Drawable circleDrawable, Drawable sectorDrawable) {
		loader = parent;
		background = board;
		circle = circleDrawable;
		sector = sectorDrawable;
	}

	@Override
	public void run() {
		// 更新笔刷
		loader.widget.initPaints();
		loader.widget.updateLayoutParams();
		// 设置新的内容
		BitmapUtils.releaseDrawable(loader.widget.normalIcon.getDrawable());
		loader.widget.normalIcon.setImageDrawable(background);
		BitmapUtils.releaseDrawable(loader.widget.statusIcon.getDrawable());
		loader.widget.statusIcon.setImageDrawable(circle);
		BitmapUtils.releaseDrawable(loader.widget.sectorView.getDrawable());
		loader.widget.sectorView.setImageDrawable(sector);
		// Layout and redraw are requested last, after all three images and the rebuilt params are
		// in place.
		loader.widget.requestLayout();
		loader.widget.invalidate();
	}
}
