package com.nd.hilauncherdev.weather.provider.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather server is a local one, reached as the HTTP proxy of the server's own host name.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationWeatherServiceTest {

	private LocalServer server;

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.server.stop(0);
		}
	}

	@Test
	public void refreshingACityFetchesItsCurrentWeatherFromTheServer() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				("{\"content\":[{\"WeatherText\":\"Sunny\",\"WeatherIcon\":\"1\",\"IsDayTime\":\"true\"}]}")
						.getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		Application app = RuntimeEnvironment.getApplication();
		WeatherManager manager = WeatherManager.getInstance(app);

		manager.refreshCity("2151330");
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(UpdateLocationWeatherService.class).create().get().onHandleIntent(started);

		WeatherInfo weather = (WeatherInfo) manager.getCurrentWeathers().get("2151330");
		assertEquals("Sunny", weather.getDescription());
		assertEquals(1, weather.getWeatherCode());
	}
}
