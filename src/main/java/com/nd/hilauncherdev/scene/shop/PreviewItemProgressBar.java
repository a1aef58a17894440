/*
 * Paints a horizontal bar: first the whole view in the primary color, then a green strip whose
 * width is the progress fraction of the view width.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 单个Scene里，显示当前进度的进度条
 */
public class PreviewItemProgressBar extends View {
	
	public static final int BACKGROUND_COLOR = SceneColors.COLOR_PRIMARY;
	
	public static final int PROGRESS_COLOR = SceneColors.COLOR_GREEN;

	private Paint paint = new Paint();
	
	/**
	 * Fraction of the width to fill, not clamped; for example, 0.25 on a 200 px view fills 50 px.
	 * The bar starts half full until setProgress is called.
	 */
	private float progress = 0.50f;
	
	public PreviewItemProgressBar(Context context) {
		super(context);
	}
	
	public PreviewItemProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		paint.setColor(BACKGROUND_COLOR);
		canvas.drawRect(0, 0, width, height, paint);
		paint.reset();
		paint.setColor(PROGRESS_COLOR);
		canvas.drawRect(0, 0, width * progress, height, paint);
		paint.reset();
		canvas.restore();
	}
}
