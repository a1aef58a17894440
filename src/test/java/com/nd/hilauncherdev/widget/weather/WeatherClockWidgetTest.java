package com.nd.hilauncherdev.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.weather.app.activity.WeatherMainActivity;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.widget.render.SkinItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WeatherClockWidgetTest {

	@Test
	public void weatherClockDrawsTheStoredCityAndATapOpensTheWeatherScreen() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WeatherManager.getInstance(activity).addCity(CityLocation.fromKeyAndAddress("2151330", "Beijing, Beijing, Haidian"));
		ViewDesktopWidgetSkin4x1 widget = (ViewDesktopWidgetSkin4x1) LayoutInflater.from(activity)
				.inflate(R.layout.widget_weather_view_skin_4x1, null);
		activity.setContentView(widget);
		SkinItem city = null;
		for (int i = 0; i < 50 && city == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			for (Object item : widget.getWidgetSkinInfo().getParser().getTextItems()) {
				city = ((SkinItem) item).text.contains("$nd_city") && ((SkinItem) item).touchBounds != null ? (SkinItem) item : city;
			}
		}
		assertNotNull(city);
		assertNotNull(((android.widget.ImageView) widget.findViewById(R.id.view_weather_widget_iv)).getDrawable());

		widget.performClick();
		assertEquals(WeatherMainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
