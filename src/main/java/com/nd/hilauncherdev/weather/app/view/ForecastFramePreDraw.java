/*
 * Waits until frame.fiveDetails is about to draw, then passes that view and the data to the
 * forecast view once.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.ViewTreeObserver;

import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;

class ForecastFramePreDraw implements
		ViewTreeObserver.OnPreDrawListener {
	final DropWaterInfo data;
	final ViewForecastFrame frame;

	ForecastFramePreDraw(ViewForecastFrame viewForecastFrame,
			DropWaterInfo detail) {
		frame = viewForecastFrame;
		data = detail;
	}

	@Override
	public boolean onPreDraw() {
		// Removing the listener first makes this run only once. Returning false skips drawing this
		// frame.
		frame.fiveDetails.getViewTreeObserver().removeOnPreDrawListener(this);
		frame.forecastView.setData(frame.fiveDetails, data);
		return false;
	}
}
