/*
 * Weather load callback installed by StatisticsPlugin. Errors broadcast a UI-update intent, and a
 * received result triggers a refresh of the location city.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class WeatherUpdateListener implements LoadCallback {

    final StatisticsPlugin owner;
    final Context context;

    WeatherUpdateListener(StatisticsPlugin owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onErrorMessage(String message) {
        context.sendBroadcast(new Intent("com.nd.hilauncherdev.weather.provider.weather.updateui"));
    }

    @Override
    public void onWeatherReceived(CityLocation city) {
        // The received city is not used; the refresh key comes from WeatherManager's current
        // location city.
        WeatherManager.getInstance(context).refreshCity(WeatherManager.getInstance(context).getLocationCity().getKey());
    }

    @Override
    public boolean isRequesting() {
        // Always reports that a request is in progress.
        return true;
    }
}
