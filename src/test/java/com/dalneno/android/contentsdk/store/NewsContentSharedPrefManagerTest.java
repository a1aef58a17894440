package com.dalneno.android.contentsdk.store;

import static org.junit.Assert.assertEquals;

import com.dalneno.android.contentsdk.bean.CountryInfo;
import com.dalneno.android.contentsdk.bean.NewsSource;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsContentSharedPrefManagerTest {

	private static NewsSource source(long id) {
		NewsSource source = new NewsSource();
		source.setId(id);
		return source;
	}

	private static CountryInfo country(String code) {
		CountryInfo country = new CountryInfo();
		country.setCountryCode(code);
		return country;
	}

	@Test
	public void subscribedSourcesAreKeptPerCountryAndResetReplacesThem() {
		NewsContentSharedPrefManager prefs = new NewsContentSharedPrefManager(RuntimeEnvironment.getApplication());
		prefs.saveUserCountry(country("us"));
		prefs.saveMedia(Arrays.asList(source(11), source(12)));
		prefs.saveMedia(source(13));
		assertEquals(Arrays.asList(11L, 12L, 13L), prefs.getMedia());

		prefs.resetMedia(Collections.singletonList(source(20)));
		assertEquals(Collections.singletonList(20L), prefs.getMedia());

		prefs.saveUserCountry(country("in"));
		assertEquals(Collections.emptyList(), prefs.getMedia());
		// a country with no offline column saved gets the default one
		assertEquals(Collections.singletonList(1010000L), prefs.getOfflineColumn());

		prefs.saveUserCountry(country("us"));
		assertEquals(Collections.singletonList(20L), prefs.getMedia());
	}
}
