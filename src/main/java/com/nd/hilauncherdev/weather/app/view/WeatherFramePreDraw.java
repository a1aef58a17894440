package com.nd.hilauncherdev.weather.app.view;

import android.view.ViewTreeObserver;

class WeatherFramePreDraw implements
		ViewTreeObserver.OnPreDrawListener {
	final ViewWeatherFrame frame;

	WeatherFramePreDraw(ViewWeatherFrame viewWeatherFrame) {
		frame = viewWeatherFrame;
	}

	@Override
	public boolean onPreDraw() {

		// Removing itself makes refresh run once, on the first pre-draw. Returning false drops
		// that frame.
		frame.getViewTreeObserver().removeOnPreDrawListener(this);
		frame.refresh();
		return false;
	}
}
