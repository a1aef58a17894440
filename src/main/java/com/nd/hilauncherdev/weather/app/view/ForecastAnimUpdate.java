/*
 * Redraws the forecast view on each frame of the fade animator that ForecastAnimatorAdapter
 * creates, which is what makes the fade visible.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.nineoldandroids.animation.ValueAnimator;

class ForecastAnimUpdate implements ValueAnimator.AnimatorUpdateListener {
	final ForecastAnimatorAdapter listener;

	ForecastAnimUpdate(ForecastAnimatorAdapter forecastAnimatorAdapter) {
		listener = forecastAnimatorAdapter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		listener.forecast.invalidate();
	}
}
