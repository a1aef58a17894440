/*
 * Keeps the main activity in step with the pager: on each page selection it records the position,
 * shows the page's city in the top bar and starts loading unless the page is already loading.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.support.v4.view.ViewPager;

import com.nd.hilauncherdev.weather.app.newview.WeatherPageCallback;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final WeatherMainActivity activity;

    MainPageChangeListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // The position indexes pages directly, so pages must follow the adapter's order.
        WeatherPageCallback holder = (WeatherPageCallback) activity.pages.get(position);
        activity.topBar.setCity(holder.getCity());
        if (!holder.isLoading()) {
            holder.loadData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
