/*
 * Draws the not-charging indicator: a theme-tinted icon centred horizontally in the region with a
 * text line under it. Both are drawn at alpha 125, so they appear dimmed next to PositiveState's
 * full-opacity drawing.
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
 * 未充电状态
 */
public class NegativeState  implements IState {

	private Paint mPaint;
	private float mDescent;
	private Context mCtx;

	public NegativeState(Context context) {
		mDescent = 0;
		mCtx = context;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(ScreenUtil.spToPx(context, 15f));
		// This alpha is overwritten in onDraw, where setColor resets it and setAlpha(125) restores
		// it.
		mPaint.setAlpha(125);
		mPaint.setDither(true);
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
		//计算图标居中
		int top = ((h - iconHeight - iconDistance - textHeight) / 2);
		int left = (w - iconWidth) / 2 + region.left;

		int value_color = ThemeResourceWrapper.getChargeLevelIconColor(mCtx);
		int alpha = 125;
		mPaint.setColor(value_color);
		// Must follow setColor, which replaces the paint's alpha with the colour's own.
		mPaint.setAlpha(alpha);
		bmp = BitmapUtil.getColorableBitmap(bmp, iconWidth, iconHeight, value_color, alpha);
		canvas.drawBitmap(bmp, left, top, mPaint);
		//draw text
		value_color = ThemeResourceWrapper.getChargeLevelDescColor(mCtx);
		alpha = 125;
		mPaint.setColor(value_color);
		mPaint.setAlpha(alpha);
		// The baseline sits one descent above the bottom of the text slot, so the glyphs end at
		// the block's bottom edge.
		canvas.drawText(text, ((w - mPaint.measureText(text)) / 2) + region.left, top + iconHeight
				+ iconDistance + textHeight - mDescent, mPaint);
	}

}
