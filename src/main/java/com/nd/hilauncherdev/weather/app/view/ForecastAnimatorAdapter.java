/*
 * Watches a forecast view's animator. When that animator ends, this starts a 500 ms accelerating
 * 0-to-1 fade animator and stores it on the view; cancelling the watched animator stops and
 * rewinds that fade.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

class ForecastAnimatorAdapter extends
		com.nineoldandroids.animation.AnimatorListenerAdapter {
	final ViewForecast forecast;

	ForecastAnimatorAdapter(ViewForecast viewForecast) {
		forecast = viewForecast;
	}

	@Override
	public void onAnimationEnd(final com.nineoldandroids.animation.Animator animator) {
		// Skipped while a fade is running, so a second end event does not start an overlapping
		// fade.
		if (forecast.fadeAnimator == null || !forecast.fadeAnimator.isRunning()) {
			forecast.textVisible = true;
			forecast.fadeAnimator = ValueAnimator.ofFloat(
					new float[] { 0.0F, 1.0F });

			forecast.fadeAnimator.setDuration(500L).setInterpolator(
					new AccelerateInterpolator());
			forecast.fadeAnimator
					.addUpdateListener(new ForecastAnimUpdate(
							this));
			forecast.fadeAnimator.start();
		}
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator2) {
		if (forecast.fadeAnimator != null) {
			forecast.fadeAnimator.cancel();
			// Rewinding to 0 leaves the fade at its start value.
			forecast.fadeAnimator.setCurrentPlayTime(0L);
		}
	}
}
