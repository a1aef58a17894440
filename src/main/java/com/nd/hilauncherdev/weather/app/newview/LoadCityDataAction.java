/*
 * Observable source that registers the page's data listener with the shared WeatherManager and
 * asks it to refresh the page's current city by key. It then emits one empty item and completes,
 * so downstream actions run without waiting for the weather data.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import rx.Observable;
import rx.Subscriber;

class LoadCityDataAction implements Observable.OnSubscribe {
    final ViewMainCityWeatherPage page;

    LoadCityDataAction(ViewMainCityWeatherPage page) {
        this.page = page;
    }

    @Override
    public void call(Object o) {
        loadCityData((Subscriber) o);
    }

    public void loadCityData(Subscriber o) {
        final WeatherManager weatherManager = WeatherManager.getInstance(page.getContext());
        // The handler is registered before the refresh starts, so the request's results have this
        // page's listener as their target.
        weatherManager.setPendingCityHandler(page.dataListener);
        weatherManager.refreshCity(page.city.getKey());

        // Emitted right after the refresh is started; the weather itself arrives later through the
        // listener.
        o.onNext("");
        o.onCompleted();
    }
}
