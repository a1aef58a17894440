/*
 * Ties the forecast view's start animation to the visibility of a tracked view.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.nd.hilauncherdev.weather.app.refresh.pull.ViewVisibilityTracker;

class ForecastFooterAnimator extends ViewVisibilityTracker {
	final ViewForecast forecast;

	public ForecastFooterAnimator(ViewForecast viewForecast, View view) {
		super(view);
		forecast = viewForecast;
	}

	@Override
	public void onShow() {
		if (!isTracking())
			return;
		// Reset step: hide the text, stop and rewind the start animator, then redraw.
		forecast.textVisible = false;
		forecast.startAnimator.cancel();
		forecast.startAnimator.setCurrentPlayTime(0L);
		forecast.invalidate();
	}

	@Override
	public void onHide() {
		if (!isTracking() || !isShown())
			return;
		// The reset is reused here before the animation restarts from zero; this happens only
		// while tracking and while shown.
		onShow();
		forecast.startAnimator.start();
		forecast.invalidate();
	}
}
