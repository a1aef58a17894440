package com.nd.hilauncherdev.weather.app.view;

import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

class ForecastAnimatorAdapter extends
		com.nineoldandroids.a.d {
	final ViewForecast forecast;

	ForecastAnimatorAdapter(ViewForecast viewForecast) {
		forecast = viewForecast;
	}

	@Override
	public void c(final com.nineoldandroids.a.a animator) {
		// A new 0-to-1 fade animator with an AccelerateInterpolator is built only when none exists
		// or f() is false. textVisible is set before it.
		if (forecast.fadeAnimator == null || !forecast.fadeAnimator.f()) {
			forecast.textVisible = true;
			forecast.fadeAnimator = ValueAnimator.ofFloat(
					new float[] { 0.0F, 1.0F });

			forecast.fadeAnimator.d(500L).setInterpolator(
					new AccelerateInterpolator());
			forecast.fadeAnimator
					.a(new ForecastAnimUpdate(
							this));
			forecast.fadeAnimator.a();
		}
	}

	@Override
	public void d(com.nineoldandroids.a.a animator2) {
		// fadeAnimator stays null until c() has run once.
		if (forecast.fadeAnimator != null) {
			forecast.fadeAnimator.b();
			forecast.fadeAnimator.e(0L);
		}
	}
}
