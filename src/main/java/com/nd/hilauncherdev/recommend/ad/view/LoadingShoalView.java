/*
 * Draws a still school of eight copies of one decoded bitmap, each placed at a fixed multiple of
 * the bitmap's own width and height. That offset is shifted by a padding chosen from the
 * arrangement type, so the whole pattern moves as a unit. Three copies use a semi-transparent
 * paint and the rest are opaque. The type starts as vertical, and setType switches it and redraws.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

/**
 * 鱼群加载
 */
public class LoadingShoalView extends View {

	Paint paint = new Paint();
	
	private Bitmap bitmap = null;
	
	/** 竖直方向的 */
	public static final int TYPE_VERTICAL = 1;
	/** 横向的 */
	public static final int TYPE_HORIZONTAL = 2;
	
	private int type = TYPE_VERTICAL;
	/**
	 * 构造函数
	 */
	public LoadingShoalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		bitmap = BitmapFactory.decodeResource(this.getResources(),
				2130837623);
		// Alpha 100 out of 255 makes the copies drawn with this paint fainter; copies drawn with a
		// null paint stay fully opaque.
		paint.setAlpha(100);
	}
	
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.setDrawFilter(drawFilter);
		
		int paddingLeft = 0;
		int paddingTop = 0;
		// Vertical only pushes the pattern down by a quarter of the height. Any other type value,
		// not only TYPE_HORIZONTAL, shifts it right by a fifth of the width and down by two thirds
		// of the height. For example, a 500x600 view gives paddingLeft 100 and paddingTop 400.
		if (type == TYPE_VERTICAL) {
			paddingTop = getHeight() / 4;
		} else {
			paddingLeft = getWidth() / 5;
			paddingTop = getHeight() * 2 / 3;
		}

		// Positions are counted in bitmap widths and heights, so the pattern scales with the
		// image; the first two copies sit 20 px below the padding.
		canvas.drawBitmap(bitmap, bitmap.getWidth() + paddingLeft, paddingTop + +20,
				null);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 3 + paddingLeft, paddingTop + +20,
				null);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 2 + paddingLeft, bitmap.getHeight()
				* 4 + paddingTop, null);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 4 + paddingLeft, bitmap.getHeight()
				* 3 + paddingTop, paint);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 6 + paddingLeft, bitmap.getHeight()
				* 4 + paddingTop, null);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 5 + paddingLeft, bitmap.getHeight()
				* 5 + paddingTop, null);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 7 + paddingLeft, bitmap.getHeight()
				* 6 + paddingTop, paint);
		canvas.drawBitmap(bitmap, bitmap.getWidth() * 8 + paddingLeft, bitmap.getHeight()
				* 8 + paddingTop, paint);
	}
	
	/**
	 * 设置鱼的排列方式，有横向和竖直方向排列
	 */
	public void setType(int type) {
		this.type = type;
		// Redraw so that onDraw recomputes the padding for the new type.
		invalidate();
	}
	
}
