/*
 * Relays weather-manager events to the frame activity: received weather builds a frame at the
 * city's index, a location error drops that frame, and both received weather and errors post a top
 * city bar update through the UI handler.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.provider.cache.WeatherCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class CityEventCallback implements WeatherCallback {
    final WeatherFrameActivity activity;

    CityEventCallback(WeatherFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeatherReceived(CityLocation city) {
        int index = activity.weatherManager.indexOfCity(city.getKey());
        activity.createFrame(index, city);
        activity.topCityBar.postUpdate(activity.uiHandler);
    }

    @Override
    public void onErrorMessage(String msg) {
        activity.topCityBar.postUpdate(activity.uiHandler);
    }

    @Override
    public void onLocationError(String city) {
        int index = activity.weatherManager.indexOfCity(city);
        // Skips an unknown city (index -1) or a frame that has not been created yet.
        if (index >= 0 && activity.weatherPager.getChildCount() > index) {
            activity.weatherPager.removeViewAt(index);
        }
    }
}
