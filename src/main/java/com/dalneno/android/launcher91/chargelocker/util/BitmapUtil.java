/*
 * Tints a source image's shape with one solid color. A new w×h target is flooded with the color.
 * The source, stretched to fill it, is then drawn with DST_IN, so the color is kept in proportion
 * to the source's alpha.
 */
package com.dalneno.android.launcher91.chargelocker.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class BitmapUtil {
    private static Canvas mCanvas = new Canvas();
    private static Paint mPaint = new Paint();
    private static Rect mRect = new Rect();

    public static Bitmap getColorableBitmap(Bitmap srcBmp, int w, int h, int color, int alpha) {
        synchronized (mCanvas) {
            mPaint.reset();
            mRect.setEmpty();
            Bitmap targetBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas.setBitmap(targetBmp);

            mPaint.setColor(color);
            mPaint.setAlpha(alpha);
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
            mPaint.setDither(true);
            mCanvas.drawColor(color);

            // Under DST_IN the paint alpha also scales the source alpha, so alpha 128 halves the
            // color even over fully opaque source pixels.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mRect.set(0, 0, w, h);
            mCanvas.drawBitmap(srcBmp, null, mRect, mPaint);

            return targetBmp;
        }
    }
}
