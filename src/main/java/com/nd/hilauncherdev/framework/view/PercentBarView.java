package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.pandahome2.R;

/**
 * 百分比进度条: 底图铺满, 前景按进度截取宽度。设了渐进步长时进度逐步走到目标值。
 */
public class PercentBarView extends View {

	private static final int STEP_DELAY = 30;

	private Drawable background;
	private Drawable foreground;
	private int progress;// 显示中的进度
	private int targetProgress;// 目标进度
	private int progressiveFactor;// 每步前进的百分比, 0表示直接到目标

	private final Runnable stepTask = new Runnable() {
		@Override
		public void run() {
			progress = progress < targetProgress ? Math.min(targetProgress, progress + progressiveFactor) : targetProgress;
			invalidate();
			if (progress != targetProgress) {
				postDelayed(this, STEP_DELAY);
			}
		}
	};

	public PercentBarView(Context context) {
		super(context);
		init();
	}

	public PercentBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		background = getResources().getDrawable(R.drawable.framework_percent_bar_bg);
		foreground = getResources().getDrawable(R.drawable.framework_percent_bar_fg);
	}

	public void setBackground(int resId) {
		background = getResources().getDrawable(resId);
		invalidate();
	}

	public void setForeground(int resId) {
		foreground = getResources().getDrawable(resId);
		invalidate();
	}

	public void setProgressiveFactor(int factor) {
		progressiveFactor = factor;
	}

	/**
	 * @param percent 0到100
	 */
	public void setProgress(int percent) {
		targetProgress = Math.max(0, Math.min(100, percent));
		removeCallbacks(stepTask);
		if (progressiveFactor > 0) {
			post(stepTask);
		} else {
			progress = targetProgress;
			invalidate();
		}
	}

	/**
	 * @param force 为true时不渐进, 直接显示
	 */
	public void setProgress(int percent, boolean force) {
		if (force) {
			removeCallbacks(stepTask);
			progress = targetProgress = Math.max(0, Math.min(100, percent));
			invalidate();
		} else {
			setProgress(percent);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		background.setBounds(0, 0, getWidth(), getHeight());
		background.draw(canvas);
		foreground.setBounds(0, 0, getWidth() * progress / 100, getHeight());
		foreground.draw(canvas);
	}
}
