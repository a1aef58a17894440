/*
 * Relays scroll events from a WeatherScrollView to its weather frame. Each scroll goes to the
 * frame's scroll state listener; when scrolling stops, the frame first refreshes its panels and
 * then reports the end.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.nd.hilauncherdev.weather.app.refresh.ScrollListener;

class WeatherScrollListener implements ScrollListener {

	final ViewWeatherFrame frame;
	WeatherScrollListener(ViewWeatherFrame viewWeatherFrame) {
		frame = viewWeatherFrame;
	}

	@Override
	public void onScrolled(WeatherScrollView view, int x, int y, int oldx, int oldy) {
		if (frame.scrollStateListener != null)
			frame.scrollStateListener.onScroll(frame.getIndex(),view);
	}

	@Override
	public void onScrollStopped(WeatherScrollView view, int verticalScrollOffset) {
		// Panels are refreshed even when no scroll state listener is set.
		frame.refreshPanels();
		if (frame.scrollStateListener != null)
			frame.scrollStateListener.onScrollEnd(frame.getIndex(),view);
	}
}
