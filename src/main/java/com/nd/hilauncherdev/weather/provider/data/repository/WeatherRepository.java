/*
 * Wraps two API classes that are built from the same Context. City lookups (search, by code, by
 * coordinates) go to WeatherCityApi, and the other two calls go to WeatherForecastApi. Each method
 * passes its arguments straight through and returns the result unchanged.
 */
package com.nd.hilauncherdev.weather.provider.data.repository;

import android.content.Context;

import com.nd.hilauncherdev.weather.provider.api.WeatherCityApi;
import com.nd.hilauncherdev.weather.provider.api.WeatherForecastApi;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;

import java.util.List;

public class WeatherRepository {

    private WeatherCityApi cityStore;
    private WeatherForecastApi forecastStore;

    public WeatherRepository(Context context) {
        this.cityStore = new WeatherCityApi(context);
        this.forecastStore = new WeatherForecastApi(context);
    }

    public List queryCities(String cityCode) {
        return cityStore.searchCities(cityCode);
    }

    public List suggestCities(String text) {
        // Passes the text to getDailyForecasts with a fixed count of 10.
        return forecastStore.getDailyForecasts(text, 10);
    }

    public WeatherInfo getCurrentWeather(String cityCode) {
        return forecastStore.getCurrentWeather(cityCode);
    }

    public CityLocation getCityByCode(String cityCode) {
        // The city code is passed as the woeid argument.
        return cityStore.getCityByWoeid(cityCode);
    }

    public CityLocation getCityByLocation(double longitude, double latitude) {
        return cityStore.getCityByLocation(longitude, latitude);
    }

}
