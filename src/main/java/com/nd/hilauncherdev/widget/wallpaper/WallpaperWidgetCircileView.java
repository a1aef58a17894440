package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ring of the 1x1 wallpaper widget; while a wallpaper loads it turns in steps of 60 degrees.
 */
public class WallpaperWidgetCircileView extends ImageView {

    private static final int STEP_DEGREES = 60;

    private int degrees;

    public WallpaperWidgetCircileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rotateStep() {
        degrees = (degrees + STEP_DEGREES) % 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
