/*
 * Intent service that looks up the city whose code arrives in the "woeid" extra and hands the
 * result to WeatherManager.updateCity. When the device is offline it shows a network-unavailable
 * toast and stops. Each intent is handled on the service's worker thread.
 */
package com.nd.hilauncherdev.weather.provider.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.repository.WeatherRepository;

/**
 * 刷新当前城市的天气数据
 */
@Deprecated
public class LocalCityService extends IntentService {

	public final int maxRetries = 3;


	public LocalCityService() {
		super("LocalCityService");

		// With redelivery off, an intent is dropped rather than restarted if the process is killed
		// mid-lookup.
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

		String cityCode = intent.getStringExtra("woeid");

		// A missing extra and an empty string both end the request before any network check.
		if (cityCode == null || TextUtils.isEmpty(cityCode)) {
			return;
		}

		WeatherManager weatherManager = WeatherManager.getInstance(getApplicationContext());
		WeatherRepository repository = new WeatherRepository(getApplicationContext());
		
		if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
			ToastHelper.showToast(getApplicationContext(), R.string.weather_common_network_unavailable, Toast.LENGTH_SHORT);
			return;
		}
		
		CityLocation cityLocation = repository.getCityByCode(cityCode);

		if (cityLocation == null) {
			if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
				ToastHelper.showToast(getApplicationContext(), R.string.weather_common_network_unavailable, Toast.LENGTH_SHORT);
				return;
			}
		} else {
			// The found city's key is overwritten with the requested code, so the object passed on
			// carries exactly the code that was asked for.
			cityLocation.setKey(cityCode);
		}

		weatherManager.updateCity(cityLocation);
	}
}
