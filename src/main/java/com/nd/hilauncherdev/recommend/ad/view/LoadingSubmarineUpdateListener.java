package com.nd.hilauncherdev.recommend.ad.view;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * 自定义潜水艇view AnimatorUpdateListener
 * 
 */
class LoadingSubmarineUpdateListener implements ay {

	final LoadingSubmarineView view;

	LoadingSubmarineUpdateListener(LoadingSubmarineView view){
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ar valueAnimator) {
		// The value from u() must be a Float. invalidate then redraws with the new offset.
		view.offsetY = ((Float)(valueAnimator.u())).floatValue();
		view.invalidate();
	}
}
