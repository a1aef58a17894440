/*
 * Invalidates the sun view on every animator frame, so its drawing follows the animation.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.nineoldandroids.animation.ValueAnimator;

class SunUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ViewSun sun;

	SunUpdateListener(ViewSun viewSun) {
		sun = viewSun;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		sun.invalidate();
	}
}
