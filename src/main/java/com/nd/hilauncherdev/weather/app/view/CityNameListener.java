package com.nd.hilauncherdev.weather.app.view;

/**
 * Callback that receives a city name when the current city changes.
 */
public interface CityNameListener {
	void onCityNameChanged(String city);
}
