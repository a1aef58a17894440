/*
 * Draws one submarine bitmap inset 20 dp from the top-left corner. The view always measures itself
 * as the bitmap size plus 20 dp each way, whatever the parent's measure specs.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 潜水艇自定义View
 * 
 */
public class ShowSubmarineView extends View {

	private Bitmap bitmap;

	private Context context;

	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private Rect clipRect;

	/**
	 * The only constructor takes an AttributeSet, which is the one layout inflation calls.
	 */
	public ShowSubmarineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init(){
		bitmap = BitmapFactory.decodeResource(getResources(), 2130837625);
		clipRect = new Rect();
		// The clip equals the measured size. With 20 dp = 40 px and a 100×60 bitmap it is 140×100,
		// and the bitmap starts at (40, 40).
		clipRect.set(0, 0, 
				ScreenUtil.dpToPx(context, 20) + bitmap.getWidth(), 
				ScreenUtil.dpToPx(context, 20) + bitmap.getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so a parent cannot stretch or shrink this view.
		setMeasuredDimension(ScreenUtil.dpToPx(context, 20) + bitmap.getWidth(), 
				ScreenUtil.dpToPx(context, 20) + bitmap.getHeight());
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(drawFilter);
		// Clipping to the measured rectangle keeps the draw inside the view's own bounds.
		canvas.clipRect(clipRect);
		canvas.drawBitmap(bitmap, ScreenUtil.dpToPx(context, 20), 
				ScreenUtil.dpToPx(context, 20), null);

	}

}
