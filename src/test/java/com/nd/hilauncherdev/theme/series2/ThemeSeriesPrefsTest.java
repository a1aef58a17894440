package com.nd.hilauncherdev.theme.series2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSeriesPrefsTest {

	@Test
	public void emptyValueKeepsTheStoredStringAndRemoveClearsIt() {
		Context context = RuntimeEnvironment.getApplication();

		ThemeSeriesPrefs.putPrefString(context, "series", "autumn");
		ThemeSeriesPrefs.putPrefString(context, "series", "");
		assertEquals("autumn", ThemeSeriesPrefs.getPrefString(context, "series"));

		ThemeSeriesPrefs.removePrefString(context, "series");
		assertNull(ThemeSeriesPrefs.getPrefString(context, "series"));
	}
}
