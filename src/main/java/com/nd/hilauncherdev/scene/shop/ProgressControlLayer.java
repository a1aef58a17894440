/*
 * A RelativeLayout that paints its own progress bar under its child views: a primary-colored
 * background with a green left portion sized by currentProgress.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 在子控件下方绘制进度条的布局
 */
public class ProgressControlLayer extends RelativeLayout {

	public static final int BACKGROUND_COLOR = SceneColors.COLOR_PRIMARY;

	public static final int PROGRESS_COLOR = SceneColors.COLOR_GREEN;

	private Paint paint;
	
	private Rect rect = new Rect();
	
	private float currentProgress = 0.0f;
	
	public ProgressControlLayer(Context context) {
		super(context);
		initPaint(context);
	}

	public ProgressControlLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}
	
	private void initPaint(Context context) {
		paint = new Paint();
	}
	
	public void setCurrentProgress(float progress) {
        this.currentProgress = progress;
		invalidate();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        paint.setColor(BACKGROUND_COLOR);

        canvas.drawRect(rect, paint);

        // Reset clears the background color so the progress pass starts from a fresh paint.
        paint.reset();

        // The cast truncates: 301 px at 0.5 gives 150 px of fill.
        rect.set(0, 0, (int) (getMeasuredWidth() * currentProgress), getMeasuredHeight());
        paint.setColor(PROGRESS_COLOR);
        canvas.drawRect(rect, paint);

        paint.reset();
        canvas.restore();
		// Children are drawn last, so they appear on top of the bar.
		super.dispatchDraw(canvas);
	}
}
