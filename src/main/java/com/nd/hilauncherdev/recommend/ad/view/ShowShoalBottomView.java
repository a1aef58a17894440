/*
 * Static seabed decoration. init decodes four drawables plus a two-thirds copy of each, and reads
 * only the height of a fifth drawable. onDraw places twelve copies of these bitmaps at fixed
 * offsets to the right of the view's horizontal centre. Every y is measured from a baseline twice
 * that fifth height above the bottom edge, so positions depend on bitmap sizes rather than on the
 * view width.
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
 * 漂浮海底自定义View
 * 
 */
public class ShowShoalBottomView extends View {

	private Bitmap shoalBig = null;
	private Bitmap shoalBigScaled = null;
	private Bitmap shoalMid = null;
	private Bitmap shoalMidScaled = null;
	private Bitmap shoalSmall = null;
	private Bitmap shoalSmallScaled = null;
	private Bitmap shoalTiny = null;
	private Bitmap shoalTinyScaled = null;

	/** 海底view页面X轴方向上的原点坐标 */
	private int originX;
	
	/** 海底view页面高度 */
	private int viewHeight;
	
	/** 海底图片高度 */
	private int bitmapHeight;

	/**
	 * Turns on anti-aliasing and bitmap filtering for the canvas. The draw calls pass a null
	 * paint, so the defaults are used.
	 */
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	
	public ShowShoalBottomView(Context context) {
		super(context);
		init();
	}

	public ShowShoalBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShowShoalBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		// Each scaled copy is two thirds of the original in both dimensions, truncated, so a 90×45
		// bitmap becomes 60×30.
		shoalBig = BitmapFactory.decodeResource(getResources(), 2130837618);
		shoalBigScaled = Bitmap.createScaledBitmap(shoalBig, shoalBig.getWidth()*2/3, 
				shoalBig.getHeight()*2/3, false);
		shoalMid = BitmapFactory.decodeResource(getResources(), 2130837619);
		shoalMidScaled = Bitmap.createScaledBitmap(shoalMid, shoalMid.getWidth()*2/3, 
				shoalMid.getHeight()*2/3, false);
		shoalSmall = BitmapFactory.decodeResource(getResources(), 2130837620);
		shoalSmallScaled = Bitmap.createScaledBitmap(shoalSmall, shoalSmall.getWidth()*2/3, 
				shoalSmall.getHeight()*2/3, false);
		shoalTiny = BitmapFactory.decodeResource(getResources(), 2130837621);
		shoalTinyScaled = Bitmap.createScaledBitmap(shoalTiny, shoalTiny.getWidth()*2/3, 
				shoalTiny.getHeight()*2/3, false);
		// Only this height is needed, so getResourceHeight reads the bounds without decoding
		// pixels.
		bitmapHeight = getResourceHeight(2130837610);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		// Both values are read again on every draw, so a change in the view's size takes effect on
		// the next frame.
		originX = this.getWidth() / 2;
		viewHeight = this.getHeight();

		// The baseline is viewHeight - 2*bitmapHeight. A 400 px view with a 50 px bitmap gives a
		// baseline of 300, and this copy sits one big-shoal height below it.
		canvas.drawBitmap(shoalBig, originX, 
				viewHeight - bitmapHeight * 2 + shoalBig.getHeight(), null);
		canvas.drawBitmap(shoalBigScaled, originX + shoalBig.getWidth(), 
				viewHeight - bitmapHeight * 2, null);
		canvas.drawBitmap(shoalSmallScaled, originX + shoalSmall.getWidth() * 2, 
				viewHeight - bitmapHeight * 2 - shoalSmall.getHeight() / 2, null);
		canvas.drawBitmap(shoalSmall, originX + shoalBig.getWidth() + shoalSmallScaled.getWidth(), 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight() / 2, null);
		canvas.drawBitmap(shoalSmallScaled, originX + shoalBig.getWidth(), 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight() * 2, null);
		canvas.drawBitmap(shoalSmall, originX + shoalSmall.getWidth() * 2 + shoalSmall.getWidth(), 
				viewHeight - bitmapHeight * 2 - shoalSmall.getHeight() / 2, null);
		canvas.drawBitmap(shoalSmall, originX + shoalBig.getWidth() + shoalSmall.getWidth() * 2, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight(), null);
		// Later copies step right in whole big-shoal widths, up to seven past the centre. On a
		// narrow view they can fall past the right edge and be clipped.
		canvas.drawBitmap(shoalSmallScaled, originX + shoalBig.getWidth() * 5, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight() * 2, null);
		canvas.drawBitmap(shoalTiny, originX + shoalBig.getWidth() * 5 + shoalSmallScaled.getWidth()/2, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight(), null);
		canvas.drawBitmap(shoalTinyScaled, originX + shoalBig.getWidth() * 6, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight() * 2, null);
		canvas.drawBitmap(shoalBigScaled, originX + shoalBig.getWidth() * 7, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight(), null);
		canvas.drawBitmap(shoalMidScaled, originX + shoalBig.getWidth() * 7, 
				viewHeight - bitmapHeight * 2 + shoalSmallScaled.getHeight() * 2, null);
	}
	
	/**
	 * With inJustDecodeBounds set, decodeResource fills only the out fields and allocates no pixel
	 * memory.
	 */
	private int getResourceHeight(int drawableID) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), drawableID, options);
		return options.outHeight;
	}

}
