/*
 * Intent service that refreshes cached weather through WeatherManager. Action 1 refreshes every
 * saved city, action 2 refreshes only the city named by the "woeid" extra, and any other value is
 * ignored. For each city it asks WeatherRepository for current weather and a list from
 * suggestCities, falling back to WeatherManager's cached values when the repository returns null.
 * Any cached list is appended to a fresh one before buildForecasts. The single-city path puts its
 * results into the maps from getCurrentWeathers and getForecasts and then calls refreshCityData.
 * The all-cities path fills new maps and hands them to updateData.
 */
package com.nd.hilauncherdev.weather.provider.service;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;
import com.nd.hilauncherdev.weather.provider.data.repository.WeatherRepository;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateLocationWeatherService extends IntentService {

	private final int actionAllCities = 1;
	private final int actionSingleCity = 2;

	public UpdateLocationWeatherService() {
		super("UpdateLocationWeather");
		setIntentRedelivery(false);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		// A missing action extra reads as -1, which matches neither branch, so the intent does
		// nothing.
		int action = intent.getIntExtra("action", -1);
		String cityCode = intent.getStringExtra("woeid");
		
		if (action == actionAllCities) {
			//更新所有城市
			refreshAllCities(action);
		} else if (action == actionSingleCity) {
			//只更新一个城市
			refreshCity(action, cityCode);
		}
	}
	


	/**
	 * 刷新单个城市天气
	 * @param action 动作
	 * @param cityCode 城市id
	 */
	private void refreshCity(int action, String cityCode) {
		WeatherManager weatherManager = WeatherManager.getInstance(getApplicationContext());
		WeatherRepository repository = new WeatherRepository(getApplicationContext());
		
		boolean update = false;
		Map weatherMap = weatherManager.getCurrentWeathers();
		Map forecastsMap = weatherManager.getForecasts();

		if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
			ToastHelper.showToast(getApplicationContext(), R.string.weather_common_network_unavailable, Toast.LENGTH_SHORT);

			// When offline, the repository is never queried, and refreshCityData receives null,
			// the same value it gets when nothing fresh was fetched.
			weatherManager.refreshCityData(null);
			return;
		}

		WeatherInfo weather = repository.getCurrentWeather(cityCode);
		if (weather == null) {
			if (weatherMap != null) {
				weather = (WeatherInfo) weatherMap.get(cityCode);
			}
		} else {
			// update is set only by fresh repository data; cached fallbacks leave it false, so
			// refreshCityData then receives null instead of the city code.
			update = true;
		}

		if (weather != null) {
			weather.setLastUpdateTime(System.currentTimeMillis());
			weatherMap.put(cityCode, weather);
		}

		List forecasts = repository.suggestCities(cityCode);
		if (forecasts == null) {
			forecasts = (List) forecastsMap.get(cityCode);
		} else {
			if (forecastsMap.get(cityCode) != null) {
				// Cached entries are appended after the fresh ones, so a fresh list of 3 plus a
				// cached list of 5 gives buildForecasts 8 items.
				forecasts.addAll((Collection) forecastsMap.get(cityCode));
			}

			update = true;
		}

		forecastsMap.put(cityCode, weatherManager.buildForecasts(forecasts));
		weatherManager.refreshCityData(update ? cityCode : null);
	}

	/**
	 * 更新全部城市的天气
	 * @param action 更新动作
	 */
	private void refreshAllCities(int action) {
		WeatherManager weatherManager = WeatherManager.getInstance(getApplicationContext());
		WeatherRepository repository = new WeatherRepository(getApplicationContext());
		
		Map curMap = weatherManager.getCurrentWeathers();
		Map forMap = weatherManager.getForecasts();
		Map weatherMap = new HashMap<>();
		Map forecastsMap = new HashMap<>();

		if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
			return;
		}
		
		List citys = weatherManager.getCities();

		//判断城市列表是否为空，否则会空指针
		if (citys != null && citys.size() > 0) {
			// One timestamp is shared across the loop, so every city updated in this pass gets the
			// same last-update time.
			long updateTime = System.currentTimeMillis();

			for (int i = 0; i < citys.size(); i++) {
				CityLocation city = (CityLocation) citys.get(i);
				String cityCode = city.getKey();

				WeatherInfo weather = repository.getCurrentWeather(cityCode);
				if (weather == null) {
					weather = (WeatherInfo) curMap.get(cityCode);
				}

				if (weather != null) {
					weather.setLastUpdateTime(updateTime);
					weatherMap.put(cityCode, weather);
				}

				List forecasts = repository.suggestCities(cityCode);
				if (forecasts == null) {
					if (forMap.get(cityCode) == null) {
						// A city with neither fresh nor cached forecasts gets no forecast entry,
						// although its weather may already be in weatherMap.
						continue; 
					} else {
						forecasts = (List) forMap.get(cityCode);
					}
				} else {
					if (forMap.get(cityCode) != null) {
						forecasts.addAll((Collection) forMap.get(cityCode));
					}
				}

				forecastsMap.put(cityCode, weatherManager.buildForecasts(forecasts));
			}
			weatherManager.updateData(weatherMap, forecastsMap);
			weatherManager.setVersionUpdated(false);
		} else {
			// With no saved cities, updateData receives null for both maps.
			weatherManager.updateData(null, null);
		}
	}
}
