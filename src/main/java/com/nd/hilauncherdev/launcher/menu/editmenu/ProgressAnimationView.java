/*
 * Draws a white 3 dp ring arc over the image, starting at 12 o'clock and sweeping clockwise in
 * proportion to progress out of maxProgress. animateProgress fixes the arc radius from the current
 * width and starts a ProgressArcAnimation. That animation calls setProgress each frame with a
 * value from 0 to 100, and setProgress stores it and invalidates so onDraw repaints the arc.
 * animateProgress must be called after the view has a width, because onDraw never recomputes the
 * radius.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 编辑模式图标的圆环进度视图
 */
public class ProgressAnimationView extends ImageView {

	private int strokeColor;

	private int progress;

	private int maxProgress = 100;

	private float strokeWidth;

	private Paint paint;

	private int centerX;

	private int centerY;

	private float arcRadius;

	private float halfWidth;

	public ProgressAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		strokeWidth = ScreenUtil.dpToPx(getContext(), 3f);
		strokeColor = Color.WHITE;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		// At zero progress only the image is drawn.
		if (progress > 0) {
			RectF oval = new RectF();
			oval.left = (centerX - arcRadius);
			oval.top = (centerY - arcRadius);
			oval.right = arcRadius * 2 + (centerX - arcRadius);
			oval.bottom = arcRadius * 2 + (centerY - arcRadius);
			// For example, progress 25 of 100 sweeps 90°, a quarter ring from the top.
			canvas.drawArc(oval, -90, 360 * ((float) progress / maxProgress),
					false, paint);
		}
	}

	public void animateProgress(int duration,
			Animation.AnimationListener animationListener) {
		halfWidth = getWidth() / 2;
		// Inset by half the stroke so the stroke stays inside the view: a width of 60 px with a 9
		// px stroke gives a radius of 25.5, with the outer edge at 30.
		arcRadius = halfWidth - strokeWidth / 2;
		ProgressArcAnimation progressArcAnimation = new ProgressArcAnimation(
				this);
		progressArcAnimation.setTarget(this);
		progressArcAnimation.setDuration(duration);
		progressArcAnimation.setFillAfter(false);
		progressArcAnimation.setAnimationListener(animationListener);
		progressArcAnimation.setInterpolator(new LinearInterpolator());
		startAnimation(progressArcAnimation);
	}

	final void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
