/*
 * Load listener that keeps the frame activity's pager in step with the weather manager. At load
 * start it walks every managed city, creating missing frames and refreshing existing ones; on each
 * received city it updates that city's frame. Both paths end by updating the current page.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;
import com.nd.hilauncherdev.weather.provider.cache.LoadListener;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.List;

class WeatherDataCallback implements LoadListener {
    final WeatherFrameActivity activity;

    WeatherDataCallback(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        List<CityLocation> mCities = activity.weatherManager.getCities();
        for (int i = 0; i < mCities.size(); i++) {
            CityLocation city = mCities.get(i);
            // A new frame is created when the key is unknown or the pager has fewer than i+1
            // children; for example, three cities and two frames creates the third at index 2.
            // Otherwise the existing frame is reused with the new city.
            if (activity.weatherManager.indexOfCity(city.getKey()) == -1 || activity.weatherPager.getChildCount() <= i) {
                activity.createFrame(i, city);

            } else {
                ViewWeatherFrame fragment = activity.weatherPager.getFrame(i);
                if (fragment != null) {
                    fragment.setCity(city);
                    fragment.refresh();
                }
            }
        }
        activity.updateCurrentPage();
    }

    @Override
    public void onWeatherReceived(CityLocation city) {
        if (city != null) {
            // index根据city的key重新确定
            int index = activity.weatherManager.indexOfCity(city.getKey());
            if (-1 != index && activity.weatherPager.getFrame(index) != null) {
                ViewWeatherFrame fragment = activity.weatherPager.getFrame(index);
                fragment.setCity(city);
            }
            activity.updateCurrentPage();
        }
    }
}
