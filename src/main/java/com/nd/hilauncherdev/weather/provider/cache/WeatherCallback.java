/*
 * Callback for a received city location, a general error message, or a location error message.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public interface WeatherCallback {
    void onWeatherReceived(CityLocation cityLocation);

    void onErrorMessage(String str);

    void onLocationError(String str);
}
