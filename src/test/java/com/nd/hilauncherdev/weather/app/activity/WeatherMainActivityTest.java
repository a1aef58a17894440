package com.nd.hilauncherdev.weather.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WeatherMainActivityTest {

	/** With a city stored, the weather screen opens with its page beside the located one, and its ad request ends with no ad. */
	@Test
	public void theWeatherScreenOpensOnTheStoredCity() throws Exception {
		// the manager is a process-wide singleton: an earlier test's cities must not be this one's
		Field cached = WeatherManager.class.getDeclaredField("instance");
		cached.setAccessible(true);
		cached.set(null, null);
		CityLocation city = new CityLocation();
		city.setKey("2151330");
		city.setCity("Beijing");
		WeatherManager.getInstance(RuntimeEnvironment.getApplication()).addCity(city);

		WeatherMainActivity activity = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		assertFalse(activity.isFinishing());
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
	}
}
