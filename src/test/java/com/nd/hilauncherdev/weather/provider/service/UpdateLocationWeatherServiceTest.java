package com.nd.hilauncherdev.weather.provider.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.weather.app.activity.WeatherFrameActivity;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.data.model.WeatherInfo;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

	/** The server forecasts from today (highs 20, 21, ..., lows 10, 11, ...); yesterday, the frame's first row, has none. */
	@Test
	public void theWeatherFramesForecastRowsShowEachDaysOwnHighAndLow() throws Exception {
		long day = 24 * 60 * 60 * 1000L;
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			days.append(i == 0 ? "" : ",").append("{\"EpochDate\":\"").append((System.currentTimeMillis() + i * day) / 1000)
					.append("\",\"Temperature\":{\"Maximum\":{\"UnitType\":\"17\",\"Value\":\"").append(20 + i)
					.append("\"},\"Minimum\":{\"UnitType\":\"17\",\"Value\":\"").append(10 + i).append("\"}}}");
		}
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				("{\"content\":{\"DailyForecasts\":[" + days + "]}}").getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		// The manager is a process-wide singleton: an earlier test's cities and update times are dropped.
		Field cached = WeatherManager.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		WeatherManager manager = WeatherManager.getInstance(app);
		manager.addCity(CityLocation.fromKeyAndAddress("2151330", "Beijing, Beijing, Dongcheng"));
		manager.refreshCity("2151330");
		Robolectric.buildService(UpdateLocationWeatherService.class).create().get().onHandleIntent(shadowOf(app).getNextStartedService());

		WeatherFrameActivity frame = Robolectric.buildActivity(WeatherFrameActivity.class).setup().get();
		ShadowLooper.idleMainLooper();

		ViewGroup rows = (ViewGroup) frame.findViewById(R.id.activity_main_forecast_five_details);
		assertEquals("--/--", text(rows, 0, R.id.activity_main_forecast_temp_range));
		assertEquals(DateFormat.format("MM/dd", System.currentTimeMillis() - day), text(rows, 0, R.id.activity_main_forecast_date));
		assertEquals("20°/10°", text(rows, 1, R.id.activity_main_forecast_temp_range));
		assertEquals(DateFormat.format("MM/dd", System.currentTimeMillis()), text(rows, 1, R.id.activity_main_forecast_date));
		assertEquals("21°/11°", text(rows, 2, R.id.activity_main_forecast_temp_range));
	}

	@Test
	public void weatherTheHourlyServiceJustUpdatedIsNotOutdated() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(),
				("{\"content\":[{\"WeatherText\":\"Sunny\",\"WeatherIcon\":\"1\",\"IsDayTime\":\"true\"}]}")
						.getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		Field cached = WeatherManager.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		WeatherManager manager = WeatherManager.getInstance(app);
		manager.addCity(CityLocation.fromKeyAndAddress("2151330", "Beijing, Beijing, Dongcheng"));
		shadowOf(app).clearStartedServices();

		Robolectric.buildService(WeatherUpdateService.class).create().startCommand(0, 1);
		Robolectric.buildService(UpdateLocationWeatherService.class).create().get().onHandleIntent(shadowOf(app).getNextStartedService());

		assertFalse(manager.isOutdated());
		cached.set(null, null);
	}

	private static String text(ViewGroup rows, int row, int id) {
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}
}
