package com.nd.hilauncherdev.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 绕竖轴翻转的图片: 翻到一半时缩到一半大小, 翻完恢复, 一直重复到stopRotate
 */
public class RotateImageView extends ImageView {

	private static final long DURATION = 1000;

	float rotateDegree;// 绕竖轴转过的角度, 0到180
	float scale = 1f;// 缩放系数
	boolean stopRequested;// 为true时动画在本次重复时结束

	private final Camera camera = new Camera();
	private final Matrix matrix = new Matrix();
	private ValueAnimator animator;

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRotate() {
		stopRequested = false;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(DURATION);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setEvaluator(new RotateEvaluator(this));
		animator.addListener(new RotateRepeatListener(this));
		animator.start();
	}

	public void stopRotate() {
		stopRequested = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animator != null && !stopRequested && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		camera.save();
		camera.rotateY(rotateDegree);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-cx, -cy);
		matrix.postScale(scale, scale);
		matrix.postTranslate(cx, cy);
		canvas.save();
		canvas.concat(matrix);
		super.onDraw(canvas);
		canvas.restore();
	}
}
