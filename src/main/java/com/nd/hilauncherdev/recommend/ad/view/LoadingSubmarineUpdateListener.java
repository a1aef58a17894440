package com.nd.hilauncherdev.recommend.ad.view;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 自定义潜水艇view AnimatorUpdateListener
 * 
 */
class LoadingSubmarineUpdateListener implements AnimatorUpdateListener {

	final LoadingSubmarineView view;

	LoadingSubmarineUpdateListener(LoadingSubmarineView view){
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The value from u() must be a Float. invalidate then redraws with the new offset.
		view.offsetY = ((Float)(valueAnimator.getAnimatedValue())).floatValue();
		view.invalidate();
	}
}
