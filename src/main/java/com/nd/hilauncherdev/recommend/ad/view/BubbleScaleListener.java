package com.nd.hilauncherdev.recommend.ad.view;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * 自定义气泡View AnimatorUpdateListener
 * 
 */
class BubbleScaleListener implements ay {

	final ShowBubbleAppView bubbleView;

	BubbleScaleListener(ShowBubbleAppView bubbleView){
		this.bubbleView = bubbleView;
	}

	@Override
	public void onAnimationUpdate(ar valueAnimator) {
		// The value from u() must be a Float. invalidate redraws using the new scaleX.
		bubbleView.scaleX = ((Float)(valueAnimator.u())).floatValue();
		bubbleView.invalidate();
	}
}
