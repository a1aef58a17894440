/*
 * Action that casts its argument to Long, registers the activity's update listener as the weather
 * manager's pending-city handler, and then triggers a refresh.
 */
package com.nd.hilauncherdev.weather.app.activity;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import rx.functions.Action1;

class WeatherLoadTask implements Action1<Object> {
    final WeatherMainActivity activity;

    WeatherLoadTask(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object holder) {
        // An argument that is not a Long fails with ClassCastException here.
        requestWeather((Long) holder);
    }

    public void requestWeather(Long time) {
        WeatherManager weatherManager = WeatherManager.getInstance(activity.getContext());
        weatherManager.setPendingCityHandler(activity.updateListener);
        weatherManager.refresh();
    }
}
