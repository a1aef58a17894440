/*
 * Runnable that looks up a city again by its key through WeatherRepository and writes the returned
 * record into the given CityCache.
 */
package com.nd.hilauncherdev.weather.app.view;

import com.nd.hilauncherdev.weather.provider.api.CityCache;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.repository.WeatherRepository;

class CityResolveTask implements Runnable {
	final ViewDrowFindCity city;
	final CityLocation cityInfo;
	final CityCache store;

	CityResolveTask(ViewDrowFindCity city, CityLocation cityInfo, CityCache store) {
		this.city = city;
		this.cityInfo = cityInfo;
		this.store = store;
	}

	@Override
	public void run() {
		// The lookup result goes straight to saveCity, including a null result if the repository
		// finds nothing for the key.
		CityLocation cNew = new WeatherRepository(city.context).getCityByCode(cityInfo.getKey());
		store.saveCity(cNew);
	}
}
