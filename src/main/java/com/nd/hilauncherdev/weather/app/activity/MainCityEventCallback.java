/*
 * Routes weather events to the main activity: received weather adds the city at its manager index,
 * errors are ignored, and a location error drops every page for that city key.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.text.TextUtils;

import com.nd.hilauncherdev.weather.app.newview.WeatherPageCallback;
import com.nd.hilauncherdev.weather.provider.cache.WeatherCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.ArrayList;
import java.util.List;

class MainCityEventCallback implements WeatherCallback {
    final WeatherMainActivity activity;

    MainCityEventCallback(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeatherReceived(CityLocation city) {
        activity.addCity(activity.weatherManager.indexOfCity(city.getKey()), city);
    }

    @Override
    public void onErrorMessage(String msg) {

    }

    @Override
    public void onLocationError(String city) {
        if (!TextUtils.isEmpty(city)) {
            activity.weatherManager.indexOfCity(city);
            // Matches are collected into a separate list and removed together after the loop, so
            // pages is not changed while it is being iterated.
            List<WeatherPageCallback> removeFrags = new ArrayList<>();
            for (WeatherPageCallback frag : activity.pages) {
                if (frag.getCity().getKey().equals(city)) {
                    removeFrags.add(frag);
                }
            }
            activity.pages.removeAll(removeFrags);
            // After removal the adapter is told to rebuild, and the offscreen limit is set to the
            // new page count so the pager keeps all remaining pages around it.
            activity.viewPager.getAdapter().notifyDataSetChanged();
            activity.viewPager.setOffscreenPageLimit(activity.pages.size());
        }
    }
}
