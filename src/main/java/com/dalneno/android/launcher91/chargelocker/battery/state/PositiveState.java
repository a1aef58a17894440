/*
 * Draws the charging indicator: a theme-tinted icon centred horizontally in the region, with the
 * text centred beneath it after a 2 dp gap. The layout matches NegativeState, but the icon is
 * tinted at full alpha 255 and the paint's alpha comes from the theme colours.
 */
package com.dalneno.android.launcher91.chargelocker.battery.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeResourceWrapper;
import com.dalneno.android.launcher91.chargelocker.util.BitmapUtil;
import com.dalneno.android.launcher91.chargelocker.util.Utils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 充电中状态
 */
public class PositiveState implements IState {

    private Paint mPaint;
    private float mDescent;
    private Context mCtx;

    public PositiveState(Context context) {
        mDescent = 0;
        mCtx = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ScreenUtil.spToPx(context, 15f));
        mPaint.setDither(true);
        // The descent is cached once for the 15 sp text size and used to place the text baseline.
        mDescent = mPaint.getFontMetrics().descent;
    }

    @Override
    public void onDraw(Canvas canvas, Rect region, Bitmap bmp, String text, long value) {
        int w = region.width();
        int h = region.height();
        int textHeight = (int) Utils.getTextHeight(mCtx, mPaint);
        int iconWidth = mCtx.getResources().getDimensionPixelSize(R.dimen.charge_level_view_icon_size);

        int iconHeight = iconWidth;
        int iconDistance = ScreenUtil.dpToPx(mCtx, 2.0f);

        // Vertical centring of icon, gap and text; the result is not offset by region.top.
        int top = ((h - iconHeight - iconDistance - textHeight) / 2 );
        int left = (w - iconWidth) / 2 + region.left;

        int value_color = ThemeResourceWrapper.getChargeLevelIconColor(mCtx);
        mPaint.setColor(value_color);
        // The bitmap actually drawn is the one returned here, sized to iconWidth by iconHeight.
        bmp = BitmapUtil.getColorableBitmap(bmp, iconWidth, iconHeight, value_color, 255);
        canvas.drawBitmap(bmp, left, top, mPaint);
        //draw text
        value_color = ThemeResourceWrapper.getChargeLevelDescColor(mCtx);
        mPaint.setColor(value_color);
        // Text is centred horizontally by its measured width; e.g. a region 200 wide with text 80
        // wide starts at region.left + 60.
        canvas.drawText(text, ((w - mPaint.measureText(text)) / 2) + region.left, top + iconHeight
                + iconDistance + textHeight - mDescent, mPaint);
    }

}
