/*
 * Turns one location fix into a city. On success it resolves the coordinates to a city through the
 * repository, passes that city to the manager with the listener's city code and the fix source,
 * and then saves it with CityCache. Otherwise it passes null to the manager.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.weather.provider.api.CityCache;
import com.nd.hilauncherdev.weather.provider.data.repository.WeatherRepository;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class LocationResultTask implements Runnable {
    final LocationUpdateListener listener;
    final LocationSDKManager.LocInfo info;

    LocationResultTask(LocationUpdateListener listener, LocationSDKManager.LocInfo info) {
        this.listener = listener;
        this.info = info;
    }

    public void run() {
        if (info != null && info.isLocationSuccess()) {
            WeatherRepository repository = new WeatherRepository(listener.loader.context);
            CityLocation location = repository.getCityByLocation(info.longitude, info.latitude);
            // The manager is updated before the cache write, and saveCity receives whatever the
            // lookup returned.
            listener.loader.setLocationCityInternal(location, listener.cityCode, info.source);
            new CityCache(listener.loader.context).saveCity(location);
        } else {
            // info may be null here, so its source is read only when info exists.
            listener.loader.setLocationCityInternal(null, listener.cityCode, info == null ? 16 : info.source);
        }
    }
}
