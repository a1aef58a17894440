/*
 * Invalidates the given forecast view on each frame of whatever animator it is attached to,
 * forcing the view to redraw.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.nineoldandroids.animation.ValueAnimator;

class ForecastAnimUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {
	final ViewForecast forecast;

	ForecastAnimUpdateListener(ViewForecast viewForecast) {
		forecast = viewForecast;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		forecast.invalidate();
	}
}
