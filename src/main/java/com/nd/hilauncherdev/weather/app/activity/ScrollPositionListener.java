/*
 * Maps the pager's horizontal scroll offset to the nearest page, then updates the top city bar's
 * name and fade for that page. When the nearest page differs from the current one, it schedules a
 * page switch.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.fragment.ScrollListener;
import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

class ScrollPositionListener implements ScrollListener {
    final WeatherFrameActivity activity;

    ScrollPositionListener(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int x) {
        int page = x / activity.weatherPager.getWidth();
        int px = x % activity.weatherPager.getWidth();
        // Example with width 1080 and x 1700: page is 1 and px is 620. hit is 1 because 620 > 540,
        // so the target is page 2. per is |620 - 540| / 540 ≈ 0.15.
        int hit = px > activity.weatherPager.getWidth() / 2 ? 1 : 0;
        // per is 1 at a page edge and 0 halfway between pages.
        float per = Math.abs(px - activity.weatherPager.getWidth() / 2f) / (activity.weatherPager.getWidth() / 2f);
        ViewWeatherFrame pf = activity.weatherPager.getFrame(page + hit);
        if (pf != null) {
            activity.topCityBar.getListener().onCityNameChanged(pf.getCity().getKey());
            activity.topCityBar.setShowAlpha(per);
        }
        if ((page + hit) != activity.currentIndex) {
            // The target index is handed to a FrameScrollTask after a 500 ms delay, and each
            // scroll event with a different target posts another one.
            activity.uiHandler.postDelayed(new FrameScrollTask(this, page + hit), 500);
        }
    }
}
