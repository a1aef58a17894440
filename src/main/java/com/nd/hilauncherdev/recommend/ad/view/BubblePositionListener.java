/*
 * Moves a view along an animated path. It turns each animated PointF into a new top-left-gravity
 * FrameLayout params with matching margins, so the view's position follows the animator frame by
 * frame.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 自定义气泡View AnimatorUpdateListener
 * 
 */
class BubblePositionListener implements AnimatorUpdateListener {
	
	final ShowBubbleAppRandomView randomView;
	
	private View view;

	public BubblePositionListener(ShowBubbleAppRandomView randomView, View view){
		this.randomView = randomView;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce PointF values, such as those from BezierEvaluator, or this
		// cast fails.
		PointF pointF = (PointF) valueAnimator.getAnimatedValue();
		// Setting new layout params each frame makes the view lay out again at the new margins.
		// Fractions are truncated, so 12.9 becomes 12.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.leftMargin = (int) pointF.x;
		layoutParams.topMargin = (int) pointF.y;
		view.setLayoutParams(layoutParams);
		
	}
	
}
