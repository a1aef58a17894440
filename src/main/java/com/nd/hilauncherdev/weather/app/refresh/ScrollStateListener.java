package com.nd.hilauncherdev.weather.app.refresh;

import com.nd.hilauncherdev.weather.app.view.WeatherScrollView;

/**
 * Told when the scroll view of the frame at index scrolls and when it stops.
 */
public interface ScrollStateListener {

    void onScroll(int index, WeatherScrollView scrollView);

    void onScrollEnd(int index, WeatherScrollView scrollView);
}
