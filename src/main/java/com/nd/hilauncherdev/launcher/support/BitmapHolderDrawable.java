/*
 * Wraps a bitmap that can be swapped at any time and draws it at the canvas origin at its own
 * pixel size, ignoring the drawable's bounds. Its intrinsic and minimum sizes are the bitmap's
 * width and height, read when a bitmap is set, and are zero while it holds null.
 */
package com.nd.hilauncherdev.launcher.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapHolderDrawable extends Drawable {

    private Bitmap bitmap;

    /**
     * The constructor and setBitmap cache these instead of asking the bitmap on each call; both
     * stay 0 for a null bitmap.
     */
    private int width;
    private int height;

    public BitmapHolderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        } else {
            width = height = 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // A null paint and a fixed (0,0) position, so the bitmap is neither scaled nor moved
            // to fit the bounds.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        } else {
            width = height = 0;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
