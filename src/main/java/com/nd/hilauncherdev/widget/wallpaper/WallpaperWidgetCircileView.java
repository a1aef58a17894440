package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round backdrop of the 1x1 wallpaper widget.
 */
public class WallpaperWidgetCircileView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WallpaperWidgetCircileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(76, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
