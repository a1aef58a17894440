/*
 * Provides text measurement helpers and lazily created shared Paint objects for masking, icons and
 * arrows. Each getter creates its paint on the first call and then returns the same instance to
 * every caller.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class PaintUtil {

    private static Paint sDestInPaint;

    /**
     * 获取文本占位（宽）
     */
    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 通过系统FontMetrics获取bounds
     */
    public static float getTextBaseLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so leading - ascent is the height from the top of the line,
        // including leading, to the baseline, rounded up. For example, ascent -28.3 and leading 2
        // give ceil(30.3) = 31.
        float baseLine = (float) Math.ceil(fm.leading - fm.ascent);
        return baseLine;
    }


    /**
     * 获取Destin 实例填充透明度
     *
     * @param alpha 透明度  0-255
     */
    public static final Paint getDestin(int alpha) {
        // Because the paint is shared, setting alpha here also changes it for every earlier caller
        // still holding the instance.
        if (sDestInPaint != null) {
            sDestInPaint.setAlpha(alpha);
            return sDestInPaint;
        }
        sDestInPaint = new Paint();
        sDestInPaint.setAlpha(alpha);
        sDestInPaint.setFilterBitmap(true);
        sDestInPaint.setAntiAlias(true);
        // DST_IN keeps destination pixels only where the source is drawn, scaled by the source
        // alpha, which masks what is already on the canvas.
        sDestInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return sDestInPaint;
    }

    private static Paint sIconPaint;

    /**
     * 获取ICON渲染画笔
     */
    public static final Paint getIconPaint() {
        if (sIconPaint != null) {
            return sIconPaint;
        }
        sIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sIconPaint.setAntiAlias(true);
        sIconPaint.setDither(true);
        return sIconPaint;
    }

    private static Paint sArrowPaint;

    /**
     * 获取箭头渲染画笔
     */
    public static final Paint getArrowPaiint() {
        if (sArrowPaint != null) {
            return sArrowPaint;
        }
        sArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sArrowPaint.setAntiAlias(true);
        sArrowPaint.setDither(true);
        return sArrowPaint;
    }

}
