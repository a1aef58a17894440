package com.nd.hilauncherdev.launcher.touch.outline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * 把拖动图像画成发光的轮廓，用于显示放下的位置.
 */
public class OutlineDrawer {

    private static OutlineDrawer instance;

    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private final Paint holoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public static synchronized OutlineDrawer getInstance() {
        if (instance == null) {
            instance = new OutlineDrawer();
        }
        return instance;
    }

    /**
     * Replaces the bitmap's content, drawn through canvas, with a blurred white outline of its
     * shape.
     */
    public void drawOutline(Bitmap b, Canvas canvas, Context context) {
        float radius = 2 * context.getResources().getDisplayMetrics().density;
        blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER));
        int[] offset = new int[2];
        Bitmap glow = b.extractAlpha(blurPaint, offset);
        Bitmap shape = b.extractAlpha();
        canvas.setBitmap(b);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        holoPaint.setColor(Color.WHITE);
        canvas.drawBitmap(glow, offset[0], offset[1], holoPaint);
        holoPaint.setAlpha(96);
        canvas.drawBitmap(shape, 0, 0, holoPaint);
        canvas.setBitmap(null);
        glow.recycle();
        shape.recycle();
    }
}
