/*
 * Receives location results and hands each city to the main thread, where LocateResultTask applies
 * it and LocateErrorHandler logs failures; the activity's refreshing flag answers whether a
 * request is in progress.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

class LocateCallback implements LoadCallback {
    final WeatherMainActivity activity;

    LocateCallback(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorMessage(String message) {
    }

    @Override
    public void onWeatherReceived(final CityLocation city) {
        // The emitted empty string only triggers the main-thread call; the city travels in the
        // task's field.
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocateResultTask(this, city), new LocateErrorHandler(this));
    }

    @Override
    public boolean isRequesting() {
        return activity.refreshing;
    }
}
