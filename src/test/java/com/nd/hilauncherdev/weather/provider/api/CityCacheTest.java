package com.nd.hilauncherdev.weather.provider.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityCacheTest {

	private CityLocation city(String key, int type) {
		CityLocation city = CityLocation.create();
		city.setKey(key);
		city.setType(type);
		city.setProvince("Somewhere");
		return city;
	}

	@Test
	public void savedCityKeepsItsSourceUntilRemoved() {
		Context context = RuntimeEnvironment.getApplication();
		CityCache cache = CityCache.create(context);
		cache.saveCityWithSync(city("2151330", 3), false);

		assertEquals(3, CityCache.create(context).getCitySource("2151330"));

		cache.removeCity("2151330");
		assertEquals(-1, cache.getCitySource("2151330"));
	}

	@Test
	public void cityWithNegativeTypeOrNoKeyIsNotStored() {
		CityCache cache = CityCache.create(RuntimeEnvironment.getApplication());
		cache.saveCityWithSync(city("100", -1), false);
		cache.saveCityWithSync(city("", 2), false);

		assertEquals(-1, cache.getCitySource("100"));
		assertEquals(-1, cache.getCitySource(""));
	}
}
