/*
 * Timer-tick action that registers the page's data listener with the shared WeatherManager again
 * and asks it to refresh all weather data. The tick value it receives is cast to Long but not
 * otherwise used.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import rx.functions.Action1;

class PeriodicSaveAction implements Action1 {
    final ViewMainCityWeatherPage page;

    PeriodicSaveAction(ViewMainCityWeatherPage page) { this.page = page; }

    @Override
    public void call(Object time) {
        saveCityState((Long) time);
    }

    public void saveCityState(Long time) {
        final WeatherManager weatherManager = WeatherManager.getInstance(page.getContext());
        weatherManager.setPendingCityHandler(page.dataListener);
        weatherManager.refresh();
    }
}
