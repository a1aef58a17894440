/*
 * Callback for a received city location or an error message, plus a query for whether a request is
 * still running.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public interface LoadCallback {
    boolean isRequesting();

    void onWeatherReceived(CityLocation cityLocation);

    void onErrorMessage(String str);
}
