/*
 * Listener told when loading starts and when a city location arrives.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public interface LoadListener {
    public void onStart();
    public void onWeatherReceived(CityLocation weather);
}
