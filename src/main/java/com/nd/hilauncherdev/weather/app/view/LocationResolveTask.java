/*
 * Background work for a location fix. It resolves coordinates to a city through the view's
 * cityStore. On success, it caches the city, marks it as WeatherManager's location city, triggers
 * an update, then posts to the view's handler to hide loading and report the city. On any failure
 * it posts LocationFailureTask instead. Exactly one of the two posts happens on each run.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.api.CityCache;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class LocationResolveTask implements Runnable {
	final LocationResultListener listener;
	final LocationSDKManager.LocInfo info;
	LocationResolveTask(LocationResultListener listener, LocationSDKManager.LocInfo info) {
		this.listener = listener;
		this.info = info;
	}
	@Override
	public void run() {
		CityLocation c = null;
        // A city is looked up only when the network is up and the fix is present and successful.
        // Otherwise c stays null and the failure path runs.
        if (DeviceUtils.isNetworkAvailable(listener.city.context)
                && info != null && info.isLocationSuccess()) {
            c = listener.city.cityStore.getCityByLocation(info.longitude, info.latitude);
        }

        if (c != null) {
            // The city is cached before it is set as the location city and before the update is
            // sent, so observers find it stored.
            new CityCache(listener.city.context).saveCity(c);
            WeatherManager.getInstance(listener.city.getContext()).setLocationCity(c);
            WeatherManager.getInstance(listener.city.context).notifyUpdate();
            // A final copy of c is needed so the anonymous Runnable can capture it.
            final CityLocation city = c;
            listener.city.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.city.hideLoading();
                    // Loading is hidden even when no selection callback is set.
                    if (listener.city.cityClickListener != null)
                        listener.city.cityClickListener.onCitySelected(city);
                }
            });
        } else {
            // The failure path is also posted to the handler, so its view updates run on the
            // handler's thread.
            listener.city.handler.post(new LocationFailureTask(this));
        }
	}
}
