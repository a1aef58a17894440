package com.nd.hilauncherdev.weather.app.fragment;

/**
 * Told the horizontal scroll position of the weather pager whenever it changes.
 */
public interface ScrollListener {

    void onScroll(int x);
}
