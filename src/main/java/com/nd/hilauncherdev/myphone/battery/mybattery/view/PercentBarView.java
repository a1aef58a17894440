/*
 * Draws a horizontal bar: the background drawable across the view, then the progress drawable over
 * a share set by setProgress.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条控件
 */
public class PercentBarView extends View {

	
	/** 背景绘制 */
	private Drawable backgroundDrawable = getResources().getDrawable(R.drawable.battery_bar_background);
	
	/** 进度绘制 */
	private Drawable progressDrawable = getResources().getDrawable(R.drawable.battery_bar_progress);
	
	/** 进度 */
	private int progress = 1;
	
	public PercentBarView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PercentBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PercentBarView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// Both drawables start at 0 and use getRight(), the view's right edge in its parent, as
		// the full length.
		backgroundDrawable.setBounds(0, 0, getRight(), getHeight());
		backgroundDrawable.draw(canvas);
		// Multiplies before dividing to keep integer precision, so a 300 px length at progress 40
		// fills 120 px; progress is not clamped.
		progressDrawable.setBounds(0, 0, getRight()*progress/100, getHeight());
		progressDrawable.draw(canvas);
	}

	/**
	 * 修改进度
	 * 
	 * @param progress
	 */
	public void setProgress(int progress) {
		// invalidate schedules onDraw so the new share gets drawn.
		this.progress = progress;
		invalidate();
	}
}
