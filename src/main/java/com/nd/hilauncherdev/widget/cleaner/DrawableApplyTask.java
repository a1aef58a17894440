/*
 * Main-thread step that puts the three drawables loaded by ThemeDrawableLoader2 into the menu's
 * background, top icon and sector views, then re-measures and redraws the menu.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

class DrawableApplyTask implements Runnable {

    final ThemeDrawableLoader2 loader;
    final Drawable background;
    final Drawable circle;
    final Drawable sector;

    DrawableApplyTask(ThemeDrawableLoader2 loader,
                      Drawable background, Drawable circle, Drawable sector) {
        this.loader = loader;
        this.background = background;
        this.circle = circle;
        this.sector = sector;
    }

    @Override
    public void run() {
        loader.menu.initPaints();
        // Each view's current drawable goes to recycleDrawable before the new one is set; swapping
        // the two calls would pass the new drawable instead.
        BitmapUtils.recycleDrawable(loader.menu.faceBackground.getDrawable());
        loader.menu.faceBackground.setImageDrawable(background);
        BitmapUtils.recycleDrawable(loader.menu.topIcon.getDrawable());
        loader.menu.topIcon.setImageDrawable(circle);
        BitmapUtils.recycleDrawable(loader.menu.sectorView.getDrawable());
        loader.menu.sectorView.setImageDrawable(sector);
        // requestLayout picks up any size change of the new images, and invalidate forces a
        // redraw.
        loader.menu.requestLayout();
        loader.menu.invalidate();
    }
}
