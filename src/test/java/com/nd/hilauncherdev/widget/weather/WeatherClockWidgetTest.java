package com.nd.hilauncherdev.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.weather.app.activity.WeatherMainActivity;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.widget.render.SkinInfo;
import com.nd.hilauncherdev.weather.widget.render.SkinItem;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WeatherClockWidgetTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
		Bitmap drawn = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.view_weather_widget_iv)).getDrawable()).getBitmap();
		// the time's four digits tell themselves apart: as many colours as different digits
		Calendar now = Calendar.getInstance();
		int hour = DateFormat.is24HourFormat(activity) ? now.get(Calendar.HOUR_OF_DAY) : (now.get(Calendar.HOUR) + 11) % 12 + 1;
		Set<Integer> digits = new HashSet<>(Arrays.asList(hour / 10, hour % 10, now.get(Calendar.MINUTE) / 10, now.get(Calendar.MINUTE) % 10));
		Set<Integer> colours = new HashSet<>();
		for (Object item : widget.getWidgetSkinInfo().getParser().getImageItems()) {
			SkinInfo place = (SkinInfo) item;
			if (place.type.startsWith("ND_TIME_") && place.type.contains("_POSITION_")) {
				colours.add(drawn.getPixel(place.bounds.centerX(), place.bounds.centerY()));
			}
		}
		assertEquals(digits.size(), colours.size());

		widget.performClick();
		assertEquals(WeatherMainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
