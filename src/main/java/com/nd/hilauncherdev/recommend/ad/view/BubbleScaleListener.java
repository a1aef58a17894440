/*
 * Copies each animated Float into the bubble view's scaleX field and asks the view to redraw, so
 * its own drawing applies the scale.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 自定义气泡View AnimatorUpdateListener
 * 
 */
class BubbleScaleListener implements AnimatorUpdateListener {

	final ShowBubbleAppView bubbleView;

	BubbleScaleListener(ShowBubbleAppView bubbleView){
		this.bubbleView = bubbleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// A value that is not a Float fails this cast.
		bubbleView.scaleX = ((Float)(valueAnimator.getAnimatedValue())).floatValue();
		bubbleView.invalidate();
	}
}
