package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import rx.android.schedulers.AndroidSchedulers;
import rx.bs;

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
        // LocateResultTask ignores the emitted string and acts only on the captured city, which
        // may be null.
        bs.a("").a(AndroidSchedulers.mainThread())
                .b(new LocateResultTask(this, city), new LocateErrorHandler(this));
    }

    @Override
    public boolean isRequesting() {
        return activity.refreshing;
    }
}
