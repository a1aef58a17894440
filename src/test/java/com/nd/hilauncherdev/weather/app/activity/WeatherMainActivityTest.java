package com.nd.hilauncherdev.weather.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.service.UpdateLocationWeatherService;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeatherMainActivityTest {

	/**
	 * With a city stored and its weather served (day i from today: high 14 + i, low 4 + i, icon 1 + i), the weather screen
	 * opens on that city's one page (its add notice no longer pending), and each forecast label stands over its own day's
	 * high, low and icon.
	 */
	@Test
	public void theWeatherScreenOpensOnTheStoredCityWithEachForecastDaysOwnFigures() throws Exception {
		long day = 24 * 60 * 60 * 1000L;
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			days.append(i == 0 ? "" : ",").append("{\"EpochDate\":\"").append((System.currentTimeMillis() + i * day) / 1000)
					.append("\",\"Temperature\":{\"Maximum\":{\"UnitType\":\"17\",\"Value\":\"").append(14 + i)
					.append("\"},\"Minimum\":{\"UnitType\":\"17\",\"Value\":\"").append(4 + i)
					.append("\"}},\"Night\":{\"RainProbability\":\"0\",\"Icon\":\"").append(1 + i).append("\"}}");
		}
		LocalServer server = new LocalServer(200, Collections.<String, String>emptyMap(),
				("{\"content\":{\"DailyForecasts\":[" + days + "]}}").getBytes("UTF-8"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
		// the manager is a process-wide singleton: an earlier test's cities must not be this one's
		Field cached = WeatherManager.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		WeatherManager manager = WeatherManager.getInstance(app);
		manager.addCity(CityLocation.fromKeyAndAddress("328328", "London, London, City of London"));
		UpdateLocationWeatherService service = Robolectric.buildService(UpdateLocationWeatherService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
		ShadowLooper.idleMainLooper();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.server.stop(0);

		WeatherMainActivity activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		assertFalse(activity.isFinishing());
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
		ViewGroup labels = (ViewGroup) activity.findViewById(R.id.focast_details_ll);
		ShadowCanvas highs = drawn(activity.findViewById(R.id.weather_line_high));
		ShadowCanvas lows = drawn(activity.findViewById(R.id.weather_line_low));
		for (int j = 0; j < 4; j++) {
			View label = labels.getChildAt(j);
			assertEquals(DateFormat.format("EEE", System.currentTimeMillis() + (j + 1) * day), ((TextView) label.findViewById(R.id.forecast_date)).getText());
			assertEquals((15 + j) + "°", highs.getDrawnTextEvent(j).text);
			assertEquals((5 + j) + "°", lows.getDrawnTextEvent(j).text);
			assertTrue(highs.getDrawnTextEvent(j).x > label.getLeft() && highs.getDrawnTextEvent(j).x < label.getRight());
			Bitmap icon = ((BitmapDrawable) ((ImageView) label.findViewById(R.id.forecast_weather_icon)).getDrawable()).getBitmap();
			assertTrue("icon of day " + (j + 1), icon.sameAs(WeatherIcons.getIconBitmap(app, 2 + j, false)));
		}
	}

	private static ShadowCanvas drawn(View line) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888));
		line.draw(canvas);
		return shadowOf(canvas);
	}
}
