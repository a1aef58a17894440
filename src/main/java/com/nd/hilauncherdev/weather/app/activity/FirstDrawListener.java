/*
 * Finishes setting up the weather pager once, just before its first draw, when layout has given
 * the pager its size. It jumps to the stored index, wires the scroll and pull-refresh listeners
 * onto that frame, refreshes the page and the city bar, and marks the page ready.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.view.ViewTreeObserver;

import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

class FirstDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final WeatherFrameActivity activity;

    FirstDrawListener(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself first so this setup runs only on the first pre-draw pass.
        activity.weatherPager.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewWeatherFrame frame = activity.weatherPager.getFrame(activity.currentIndex);
        if (frame != null) {
            activity.weatherPager.setToScreen(activity.currentIndex);
            frame.setScrollStateListener(activity.scrollStateListener);
            activity.updateCurrentPage();
            activity.topCityBar.postUpdate(activity.uiHandler);
            frame.setPullRefreshEventListener(activity.pullRefreshListener);
        }
        // Set even when no frame exists at the index, so onStart refreshes can begin.
        activity.pageReady = true;

        // Returning false cancels this drawing pass, so the next pass draws the repositioned
        // pager.
        return false;
    }
}
