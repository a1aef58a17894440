/*
 * Static sea-surface decoration that draws one decoded drawable eight times at fixed offsets from
 * a quarter of the view width. Some copies go through a faded paint and the rest are drawn opaque.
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
 * 漂浮海面自定义View
 * 
 */
public class ShowShoalTopView extends View {

	private Bitmap bitmap = null;

	/** 海面view页面X轴方向上的原点坐标 */
	private int offsetX;
	
	/** 海面view页面高度，待用 */
	private int viewHeight;
	
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Paint paint;
	
	public ShowShoalTopView(Context context) {
		super(context);
		init();
	}

	public ShowShoalTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShowShoalTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		bitmap = BitmapFactory.decodeResource(getResources(), 2130837623);
		paint = new Paint();
		// Copies drawn with this paint are about 39% opaque, since 100 of 255 is roughly 0.39.
		paint.setAlpha (100);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		
		// x steps in whole bitmap widths from width/4, and y mostly in whole bitmap heights. A 400
		// px view with a 20×10 bitmap puts the first copy at (120, 20).
		offsetX = this.getWidth()/4;
		viewHeight = this.getHeight();
		
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth(), 20, null);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 3, 20, null);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 2, bitmap.getHeight() * 4, null);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 4, bitmap.getHeight() * 3, paint);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 6, bitmap.getHeight() * 4, null);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 5, bitmap.getHeight() * 5, null);
		canvas.drawBitmap(bitmap, offsetX + bitmap.getWidth() * 7, bitmap.getHeight() * 6, paint);
		// This copy uses twice offsetX minus eight widths. With the same numbers it lands at 200 -
		// 160 = 40, left of the others, at y 80.
		canvas.drawBitmap(bitmap, offsetX + offsetX - bitmap.getWidth() * 8, bitmap.getHeight() * 8, paint);
	}

}
