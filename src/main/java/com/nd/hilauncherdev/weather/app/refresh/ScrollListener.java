package com.nd.hilauncherdev.weather.app.refresh;

import com.nd.hilauncherdev.weather.app.view.WeatherScrollView;

/**
 * Listener of a WeatherScrollView: every scroll change, and the offset once scrolling stops.
 */
public interface ScrollListener {

    void onScrolled(WeatherScrollView view, int x, int y, int oldx, int oldy);

    void onScrollStopped(WeatherScrollView view, int verticalScrollOffset);
}
