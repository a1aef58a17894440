/*
 * Applies drawables loaded by LoadThemeDrawableRunnable to the widget through its handler: it
 * refreshes paints and icon layout, swaps in the new preview and circle images, then requests
 * layout and a redraw.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

class ApplyDrawablesRunnable implements Runnable {
    private final Drawable circleDrawable;
    final LoadThemeDrawableRunnable owner;
    private final Drawable drawable;

    ApplyDrawablesRunnable(LoadThemeDrawableRunnable owner, Drawable drawable, Drawable circleDrawable) {
        this.owner = owner;
        this.drawable = drawable;
        this.circleDrawable = circleDrawable;
    }

    @Override
    public void run() {
        owner.widget.initPaints();
        owner.widget.updateIconLayout();
        Drawable oldPreview = owner.widget.previewImage.getDrawable();
        // Each view's old drawable is fetched and recycled before the new one replaces it, one
        // view at a time.
        BitmapUtils.recycleDrawable(oldPreview);
        owner.widget.previewImage.setImageDrawable(drawable);
        Drawable oldCircle = owner.widget.circleView.getDrawable();
        BitmapUtils.recycleDrawable(oldCircle);
        owner.widget.circleView.setImageDrawable(circleDrawable);
        owner.widget.requestLayout();
        owner.widget.invalidate();
    }
}
