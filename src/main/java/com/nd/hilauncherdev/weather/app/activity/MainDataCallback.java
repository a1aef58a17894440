/*
 * Load listener for the main activity: at the start of a load it calls onCityChanged on every page
 * in list order, and each received city is ignored.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.app.newview.WeatherPageCallback;
import com.nd.hilauncherdev.weather.provider.cache.LoadListener;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class MainDataCallback implements LoadListener {
    final WeatherMainActivity activity;

    MainDataCallback(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        for (WeatherPageCallback page : activity.pages) {
            page.onCityChanged();
        }
    }

    @Override
    public void onWeatherReceived(CityLocation city) {
    }
}
