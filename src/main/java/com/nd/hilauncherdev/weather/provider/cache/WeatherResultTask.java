/*
 * Runnable that carries one city location result. When run, it passes the result to the manager's
 * cityListener, or drops it if no listener is set at that moment.
 */
package com.nd.hilauncherdev.weather.provider.cache;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class WeatherResultTask implements Runnable {

    final WeatherManager loader;
    final CityLocation weather;

    WeatherResultTask(WeatherManager loader, CityLocation weather) {
        this.loader = loader;
        this.weather = weather;
    }

    public void run() {
        if (loader.cityListener != null) {
            loader.cityListener.onWeatherReceived(weather);
        }
    }

}
